package p9

/** kotlinx.coroutines.CoroutineScope under its shrunk name. */
typealias w_2 = kotlinx.coroutines.CoroutineScope
