// Stand-in for the push SDK's messaging client event (Firebase Cloud Messaging, not served), which
// app.callbacks2.CallbackAdapter's transport kinds encode; no push event is made here.
package events

class MessagingEvent
