// Stand-in for Guava's future type in the obfuscated form that app.dispatch3.TaggedDispatcher's
// copy of a camera pipeline step returns: a result that the step hands back, nothing more.
package com.google.common.util.concurrent

interface e0_2
