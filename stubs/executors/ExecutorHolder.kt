// Stand-in for the camera SDK's holder that MultiHandler (kind 10) is built from beside its
// executor and handler; nothing is read from it.
package executors

class ExecutorHolder
