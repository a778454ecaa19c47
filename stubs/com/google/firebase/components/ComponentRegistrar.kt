// Stand-in for the analytics SDK's registrar of components (Firebase's components runtime): the
// components it registers.
package com.google.firebase.components

import components.RegisteredComponent

interface ComponentRegistrar {
    fun getComponents(): List<RegisteredComponent<*>>
}
