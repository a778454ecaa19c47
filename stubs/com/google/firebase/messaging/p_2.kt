// Stand-in for Firebase Cloud Messaging's holder of its event encoder (not served): the served
// protobuf encoder, with no event types registered, since no push event is made here.
package com.google.firebase.messaging

import com.google.firebase.encoders.proto.ProtobufEncoder

object p_2 {
    @JvmField
    val a: ProtobufEncoder = ProtobufEncoder.builder().build()
}
