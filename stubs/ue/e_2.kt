// Stand-in for a merged internal type of an SDK that app.callback2.DispatchAdapter provides; no members are called.
package ue

interface e_2
