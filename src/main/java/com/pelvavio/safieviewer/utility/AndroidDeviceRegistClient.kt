/*
 * Wraps a native device-registration client, addressed by a Long handle, so Kotlin code can own
 * and free it. The outer class allocates its native object through DeviceRegistClientJNI when
 * constructed and frees it in dispose, which finalize also calls. The four nested classes wrap
 * native structures the same way. A handle is deleted only while the wrapper owns it, and it is
 * zeroed afterwards, so the native delete runs at most once per wrapper.
 */
package com.pelvavio.safieviewer.utility

class AndroidDeviceRegistClient {
  // Address of the native object, 0 once released
  @JvmField
  var nativePtr: Long = 0L
  // Whether this wrapper is responsible for deleting the native object
  @JvmField
  var owned: Boolean = true

  /**
   * Allocates a fresh native client and takes ownership, so dispose will delete it.
   */
  constructor() {
    nativePtr = DeviceRegistClientJNI.new_AndroidDeviceRegistClient()
    owned = true
  }

  /**
   * Synchronized so dispose and finalize cannot race. A second call finds nativePtr at 0 and does
   * nothing. With owned false, only the handle is dropped and the native object is left alone.
   */
  @Synchronized
  fun dispose() {
    if (nativePtr != 0L) {
      if (owned) {
        owned = false
        DeviceRegistClientJNI.delete_AndroidDeviceRegistClient(nativePtr)
      }
      nativePtr = 0L
    }
  }

  fun finalize() {
    dispose()
  }

  /**
   * The primary constructor wraps an existing handle with the ownership the caller chooses; the
   * secondary one allocates a new native structure and owns it. The three classes below follow the
   * same pattern.
   */
  class WiFiAPInfo(@JvmField var nativePtr: Long, @JvmField var owned: Boolean) {

    constructor() : this(DeviceRegistClientJNI.new_AndroidDeviceRegistClient_WiFiAPInfo(), true)

    /**
     * This class has no dispose, so its native structure is freed only here.
     */
    @Synchronized
    fun finalize() {
      if (nativePtr != 0L) {
        if (owned) {
          owned = false
          DeviceRegistClientJNI.delete_AndroidDeviceRegistClient_WiFiAPInfo(nativePtr)
        }
        nativePtr = 0L
      }
    }
  }

  class WiFiListRequestState(@JvmField var nativePtr: Long, @JvmField var owned: Boolean) {

    constructor() : this(DeviceRegistClientJNI.new_AndroidDeviceRegistClient_WiFiListRequestState(), true)

    @Synchronized
    fun finalize() {
      if (nativePtr != 0L) {
        if (owned) {
          owned = false
          DeviceRegistClientJNI.delete_AndroidDeviceRegistClient_WiFiListRequestState(nativePtr)
        }
        nativePtr = 0L
      }
    }
  }

  class WiFiQuality(@JvmField var nativePtr: Long, @JvmField var owned: Boolean) {

    constructor() : this(DeviceRegistClientJNI.new_AndroidDeviceRegistClient_WiFiQuality(), true)

    @Synchronized
    fun finalize() {
      if (nativePtr != 0L) {
        if (owned) {
          owned = false
          DeviceRegistClientJNI.delete_AndroidDeviceRegistClient_WiFiQuality(nativePtr)
        }
        nativePtr = 0L
      }
    }
  }

  class WiFiState(@JvmField var nativePtr: Long, @JvmField var owned: Boolean) {

    constructor() : this(DeviceRegistClientJNI.new_AndroidDeviceRegistClient_WiFiState(), true)

    @Synchronized
    fun finalize() {
      if (nativePtr != 0L) {
        if (owned) {
          owned = false
          DeviceRegistClientJNI.delete_AndroidDeviceRegistClient_WiFiState(nativePtr)
        }
        nativePtr = 0L
      }
    }
  }
}
