/*
 * Declares the native entry points that the AndroidDeviceRegistClient wrappers and their callers
 * use. Any call throws UnsatisfiedLinkError until a native library exporting these symbols is
 * loaded. Most functions take the raw handle as jarg1 and the matching Kotlin wrapper as jarg1_.
 * Because the wrapper is passed as an argument, it stays reachable for the whole call, so its
 * finalizer cannot free the handle while native code is using it. The new_ functions create
 * handles and the delete_ functions free them; the wrappers pair them through their owned flag.
 */
package com.pelvavio.safieviewer.utility

import com.pelvavio.safieviewer.utility.AndroidDeviceRegistClient.WiFiAPInfo
import com.pelvavio.safieviewer.utility.AndroidDeviceRegistClient.WiFiListRequestState
import com.pelvavio.safieviewer.utility.AndroidDeviceRegistClient.WiFiQuality
import com.pelvavio.safieviewer.utility.AndroidDeviceRegistClient.WiFiState

object DeviceRegistClientJNI {
  external fun AndroidDeviceRegistClient_Authenticate(jarg1: Long, jarg1_: AndroidDeviceRegistClient, jarg2: String, jarg3: String, jarg4: String): ByteArray

  external fun AndroidDeviceRegistClient_EnableEncryption(jarg1: Long, jarg1_: AndroidDeviceRegistClient, jarg2: ByteArray)

  external fun AndroidDeviceRegistClient_GetDeviceInfo(jarg1: Long, jarg1_: AndroidDeviceRegistClient): String

  external fun AndroidDeviceRegistClient_GetFWVersion(jarg1: Long, jarg1_: AndroidDeviceRegistClient): ByteArray

  external fun AndroidDeviceRegistClient_GetFirmwareVersion(jarg1: Long, jarg1_: AndroidDeviceRegistClient): String

  external fun AndroidDeviceRegistClient_GetLastErrorMessage(jarg1: Long, jarg1_: AndroidDeviceRegistClient): String

  external fun AndroidDeviceRegistClient_GetLastProcessedCommand(jarg1: Long, jarg1_: AndroidDeviceRegistClient): Int

  external fun AndroidDeviceRegistClient_GetModelID(jarg1: Long, jarg1_: AndroidDeviceRegistClient): String

  external fun AndroidDeviceRegistClient_GetSecret(jarg1: Long, jarg1_: AndroidDeviceRegistClient): String

  /**
   * Differs from GetWifiQuality only in letter case. This one returns bytes, while the other
   * returns a handle, so check which one a call site needs.
   */
  external fun AndroidDeviceRegistClient_GetWiFiQuality(jarg1: Long, jarg1_: AndroidDeviceRegistClient): ByteArray

  external fun AndroidDeviceRegistClient_GetWiFiSetting(jarg1: Long, jarg1_: AndroidDeviceRegistClient): ByteArray

  /**
   * This and the other Long-returning getters below yield raw native handles. The nested wrapper
   * classes' primary constructors accept such a handle, and the owned flag passed there decides
   * whether the wrapper's finalize deletes it.
   */
  external fun AndroidDeviceRegistClient_GetWiFiState(jarg1: Long, jarg1_: AndroidDeviceRegistClient): Long

  /**
   * jarg2 is a Long that is passed straight through to native code, alongside the client handle.
   */
  external fun AndroidDeviceRegistClient_GetWifiAPInfo(jarg1: Long, jarg1_: AndroidDeviceRegistClient, jarg2: Long): Long

  external fun AndroidDeviceRegistClient_GetWifiAPPageInfo(jarg1: Long, jarg1_: AndroidDeviceRegistClient): Long

  external fun AndroidDeviceRegistClient_GetWifiQuality(jarg1: Long, jarg1_: AndroidDeviceRegistClient): Long

  external fun AndroidDeviceRegistClient_Hello(jarg1: Long, jarg1_: AndroidDeviceRegistClient): ByteArray

  external fun AndroidDeviceRegistClient_IsActive(jarg1: Long, jarg1_: AndroidDeviceRegistClient): Boolean

  /**
   * Returns an Int status computed in native code. GetLastProcessedCommand and GetLastErrorMessage
   * read back state the client holds afterwards.
   */
  external fun AndroidDeviceRegistClient_ProcessCommand(jarg1: Long, jarg1_: AndroidDeviceRegistClient, jarg2: ByteArray): Int

  external fun AndroidDeviceRegistClient_RequestWiFiList__SWIG_0(jarg1: Long, jarg1_: AndroidDeviceRegistClient, jarg2: Int): ByteArray

  /**
   * jarg2 is an Int position passed to native code; securityListSize on the same WiFiAPInfo handle
   * returns an Int count.
   */
  external fun AndroidDeviceRegistClient_WiFiAPInfo_getSecurity(jarg1: Long, jarg1_: WiFiAPInfo, jarg2: Int): String

  external fun AndroidDeviceRegistClient_WiFiAPInfo_securityListSize(jarg1: Long, jarg1_: WiFiAPInfo): Int

  external fun AndroidDeviceRegistClient_WiFiAPInfo_signalLevel_get(jarg1: Long, jarg1_: WiFiAPInfo): Int

  external fun AndroidDeviceRegistClient_WiFiAPInfo_ssid_get(jarg1: Long, jarg1_: WiFiAPInfo): String

  external fun AndroidDeviceRegistClient_WiFiListRequestState_numWifiAPs_get(jarg1: Long, jarg1_: WiFiListRequestState): Int

  external fun AndroidDeviceRegistClient_WiFiListRequestState_wifiAPCurrPage_get(jarg1: Long, jarg1_: WiFiListRequestState): Int

  external fun AndroidDeviceRegistClient_WiFiListRequestState_wifiAPTotalPages_get(jarg1: Long, jarg1_: WiFiListRequestState): Int

  external fun AndroidDeviceRegistClient_WiFiQuality_bitrate_get(jarg1: Long, jarg1_: WiFiQuality): Int

  external fun AndroidDeviceRegistClient_WiFiQuality_quality_get(jarg1: Long, jarg1_: WiFiQuality): Int

  external fun AndroidDeviceRegistClient_WiFiQuality_signalLevel_get(jarg1: Long, jarg1_: WiFiQuality): Int

  external fun AndroidDeviceRegistClient_WiFiState_SSID_get(jarg1: Long, jarg1_: WiFiState): String

  external fun AndroidDeviceRegistClient_WiFiState_address_get(jarg1: Long, jarg1_: WiFiState): String

  external fun AndroidDeviceRegistClient_WiFiState_isConnected_get(jarg1: Long, jarg1_: WiFiState): Boolean

  /**
   * Must receive a handle from new_AndroidDeviceRegistClient that has not yet been deleted.
   * dispose meets this rule by checking the handle against 0 and then zeroing it.
   */
  external fun delete_AndroidDeviceRegistClient(jarg1: Long)

  /**
   * The WiFiAPInfo, WiFiListRequestState, WiFiQuality and WiFiState deletes have the same
   * once-per-handle rule, which each wrapper's finalize meets in the same way.
   */
  external fun delete_AndroidDeviceRegistClient_WiFiAPInfo(jarg1: Long)

  external fun delete_AndroidDeviceRegistClient_WiFiListRequestState(jarg1: Long)

  external fun delete_AndroidDeviceRegistClient_WiFiQuality(jarg1: Long)

  external fun delete_AndroidDeviceRegistClient_WiFiState(jarg1: Long)

  /**
   * Each new_ function returns a handle owned by its caller. The no-argument wrapper constructors
   * store it with owned set to true, so only their cleanup deletes it.
   */
  external fun new_AndroidDeviceRegistClient(): Long

  external fun new_AndroidDeviceRegistClient_WiFiAPInfo(): Long

  external fun new_AndroidDeviceRegistClient_WiFiListRequestState(): Long

  external fun new_AndroidDeviceRegistClient_WiFiQuality(): Long

  external fun new_AndroidDeviceRegistClient_WiFiState(): Long
}
