// Stand-in for the native DeviceRegistClient library of CC-1 cameras, which the app's SWIG binding
// (utility/DeviceRegistClientJNI) calls but which is not to be had (there is no .so, and the binding
// loads none): a Robolectric shadow of the binding with the calls the CC-1 chain reaches under
// Robolectric, the native client object's creation and deletion.
package stubs.camera

import com.pelvavio.safieviewer.utility.DeviceRegistClientJNI
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(DeviceRegistClientJNI::class)
class ShadowDeviceRegistClientJNI {
    /** Native client objects made and not yet deleted, by pointer. */
    val clients = mutableSetOf<Long>()
    private var nextPointer = 0x1000L

    @Implementation
    fun new_AndroidDeviceRegistClient(): Long = synchronized(this) { nextPointer++.also { clients += it } }

    @Implementation
    fun delete_AndroidDeviceRegistClient(jarg1: Long) {
        synchronized(this) { clients -= jarg1 }
    }
}
