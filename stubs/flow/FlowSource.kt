// Stand-in for a class of an SDK's dependency graph in its obfuscated form: made from the state
// that app.helpers2.SwitchingCallback reads.
package flow

class FlowSource(@JvmField val state: FlowState)
