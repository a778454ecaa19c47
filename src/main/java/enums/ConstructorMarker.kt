package enums

import kotlin.jvm.internal.DefaultConstructorMarker

// Holds no state; its only constructor takes a DefaultConstructorMarker
class ConstructorMarker(marker: DefaultConstructorMarker?)
