// Stand-in for a state type of an SDK's dependency graph in its obfuscated form: what
// app.helpers2.SwitchingCallback reads from its provider.
package flow

interface FlowState
