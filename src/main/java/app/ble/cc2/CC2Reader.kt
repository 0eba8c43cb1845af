/*
 * Turns a fully received BLE characteristic read from the camera into callbacks on the owning
 * camera object. receiveCompleted takes camera.receiveBuffer and parses an INTRODUCE reply as
 * plain JSON. Any other reply is AES-CBC decrypted with the authorized device's key, its
 * little-endian length header is read, and the payload is checked against a fixed series of
 * keywords; the first keyword found decides which camera callback fires. WIFILIST replies go
 * through parseApList and then either request the next page or schedule a delayed reset for a
 * retry. All receive state and retry counters live on the camera, and this class keeps none of its
 * own.
 */
package app.ble.cc2

import android.util.Base64
import android.util.Log
import app.ble.camera.session.WiFiApInfo
import com.pelvavio.safieviewer.data.model.AuthorizeDevice
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.regex.Pattern
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * 由 {@link CC2Camera} 使用。管理BLE CC2特征读取的接收。
 */
class CC2Reader (val camera: CC2Camera)
{
    /**
     * Log tag for receive handling; parseApList logs under a separate "WIFI" tag.
     */
    val tag = "CC2Reader"

    /**
     * 从CC2响应中解析WifiApList。
     */
    fun parseApList(apListString: String): List<WiFiApInfo>
    {
        Log.d(tag, "apListString:$apListString")
        val list = mutableListOf<WiFiApInfo>()

        // Only text wrapped in braces is parsed, so any other input, including an empty string,
        // returns an empty list.
        if (apListString.startsWith("{") && apListString.endsWith("}"))
        {
            // A JSONException stops the loop, but the access points added before it are still
            // returned.
            try
            {
                val aps = JSONObject(apListString)
                Log.d("WIFI", "aps[" + aps.length() + "]" + aps)

                // Each top-level key is used as the SSID, and its value must be a JSON object or
                // getJSONObject throws.
                val keys = aps.keys()
                while (keys.hasNext())
                {
                    val ssid = keys.next()
                    val subObjStr = aps.getJSONObject(ssid).toString()
                    val subObj = aps.getJSONObject(ssid)
                    Log.d("WIFI", "key:$ssid")
                    Log.d("WIFI", "subobj:$subObj")

                    // The signal is cut from the object's text, from just after SIGNAL": to the
                    // last character before the closing brace, so SIGNAL must be the object's last
                    // field. For {"SIGNAL":-60}, start is 2 and substring(10, 13) gives -60.
                    val start = subObjStr.indexOf("SIGNAL\":")
                    val end = subObjStr.length - 1
                    var signal = 0 // TODO: 0はあってる？
                    if (start != -1)
                    {
                        signal = subObjStr.substring(start + 8, end).toInt()
                    }

                    Log.d("WIFI", "SIG:$signal")
                    // The security flags come from substring searches over the whole object text,
                    // so several can be true at once.
                    val wifiAp = WiFiApInfo(
                        ssid,
                        signal,
                        subObjStr.indexOf("WEP") != -1,
                        subObjStr.indexOf("WPA1") != -1,
                        subObjStr.indexOf("WPA2") != -1
                    )
                    list.add(wifiAp)
                }
            }
            catch (e: JSONException)
            {
            }
        }

        return list
    }

    /**
     * 用来解密CC2的返回。
     */
    fun decryptResponse(data: ByteArray): ByteArray? {
        // 固定的IV
        val aesIv =
            byteArrayOf(125, 189.toByte(), 170.toByte(), 25, 56, 148.toByte(), 69, 82, 100, 103, 77, 159.toByte(), 177.toByte(), 72, 181.toByte(), 46)

        // camera.authorizedDevice must be set before any encrypted reply arrives, or the !!
        // throws. The Base64-decoded key must be a valid AES key length, or init fails and null is
        // returned.
        val ad: AuthorizeDevice = camera.authorizedDevice!!
        val aesKey = Base64.decode(ad.key, Base64.DEFAULT)

        val c: Cipher
        try {
            // With NoPadding, the input length must be a multiple of 16 or doFinal returns null
            // through IllegalBlockSizeException. The output is as long as the input and keeps any
            // trailing filler, which is why the caller relies on the length header.
            c = Cipher.getInstance("AES/CBC/NoPadding")
        } catch (e1: NoSuchPaddingException) {
            return null
        } catch (e1: NoSuchAlgorithmException) {
            return null
        }
        try {
            c.init(Cipher.DECRYPT_MODE, SecretKeySpec(aesKey, "AES"), IvParameterSpec(aesIv))
        } catch (e: InvalidAlgorithmParameterException) {
            return null
        } catch (e: InvalidKeyException) {
            return null
        }
        try {
            return c.doFinal(data)
        } catch (e: IllegalBlockSizeException) {
            return null
        } catch (e: BadPaddingException) {
            return null
        }

    }

    /**
     * Reads the first four bytes as a signed little-endian int, so bytes 0x2A 00 00 00 give 42.
     * The caller checks for at least 32 bytes first, so the four-byte window always exists.
     */
    fun readLength(data: ByteArray): Int
    {
        val bb = ByteBuffer.wrap(data, 0, 4).order(ByteOrder.LITTLE_ENDIAN)
        return bb.int
    }

    /**
     * 重置接收计数，并再次读取特征值。
     */
     fun resetAndReadCharacteristic() {
        // Setting expectingHeader makes the next chunk count as the start of a new message, and
        // the retry counters start again from zero.
        camera.expectingHeader = true
        camera.errorRetries = 0
        camera.noDataRetries = 0
        camera.notReadyRetries = 0
        // camera.gatt must be non-null. The read result arrives later through the GATT callback,
        // not from this call.
        val g = camera.gatt
        g!!.readCharacteristic(camera.readCharacteristic)
    }

    /**
     * 处理从CC2读取的整个返回。
     * INTRODUCE: 明文JSON。
     * 其余回复均为加密的JSON，其中可能包含以下之一：
     * WIFILIST、NETWORKUPDATED、IPV4、WIFIUPDATED、BYEBYE、REGISTERED、
     * MACADDRESS、WIFISETTING、FWVERSION、WIFIQUALITY。
     */
    fun receiveCompleted() {
        // onWiredState(true) fires for every completed response, before any parsing and even when
        // parsing later fails.
        camera.onWiredState(true)
        val s = String(camera.receiveBuffer!!)
        // Because "." does not match line terminators by default, a buffer that contains a newline
        // fails this match and is handled as encrypted.
        val rhPat = Pattern.compile(".*INTRODUCE.*")
        val rhMat = rhPat.matcher(s)
        if (rhMat.matches()) {
            try {
                val data = JSONObject(s)
                // All four INTRODUCE fields are read before any camera field is assigned. If one
                // is missing, the JSONException leaves the camera unchanged and onIntroduce is not
                // called.
                val active = data.getJSONObject("INTRODUCE").getString("ACTIVE")
                val info = data.getJSONObject("INTRODUCE").getString("INFO")
                val modelID = data.getJSONObject("INTRODUCE").getString("MODELID")
                val version = data.getJSONObject("INTRODUCE").getString("VERSION")
                Log.d(tag, "List_CC2_ch4(ACTIVE): $active")
                Log.d(tag, "List_CC2_ch4(INFO): $info")
                Log.d(tag, "List_CC2_ch4(MODELID): $modelID")
                Log.d(tag, "List_CC2_ch4(VERSION): $version")
                Log.d(tag, "INTRODUCE_CC2_ch4:")

                camera.modelId = modelID
                camera.deviceInfo = info
                // toBoolean is true only for "true" in any letter case.
                camera.paired = active.toBoolean()
                camera.onIntroduce()
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.d(tag, "ERROR_JSON_CC2_ch4:")
            }

        } else {
            var jsonData: JSONObject
            try {
                // The raw buffer bytes, not the decoded string, are decrypted.
                val aesDecData = decryptResponse(camera.receiveBuffer!!)
                // We need to look at the data-length given at the head
                if (aesDecData == null || aesDecData.size < 32) {
                    //the least possible amnt of data we expect is 32
                    Log.d(tag, "ERROR_JSON_CC2_ch4[dec]:" + (if (aesDecData != null) String(aesDecData) else "null"))
                    // Short or failed decryption returns without any callback, unlike a bad length
                    // header, which calls onReadError.
                    return
                }
                val readLen = readLength(aesDecData)
                Log.d(tag, "START_CC2_recvLen(dLen):$readLen")

                // The payload is accepted only when 0 < readLen <= decrypted size.
                if (!(aesDecData.size < readLen || readLen <= 0)) { //we can decode this
                    //lets slice the aesDecData up to only the relevant data
                    val tmp = ByteArray(readLen)
                    // The payload begins after a 16-byte header whose first four bytes hold the
                    // length. With 48 decrypted bytes and readLen 20, bytes 16 to 35 are copied.
                    System.arraycopy(aesDecData, 16, tmp, 0, readLen)
                    var cc = String(tmp)
                    Log.d(tag, "CC2_get_done:$cc")

                    // Keywords are tested in a fixed order as substrings, and each branch returns.
                    // A payload containing two keywords is therefore handled by whichever is
                    // tested first.
                    val getwifiapPat = Pattern.compile(".*WIFILIST.*")
                    val getwifiapMat = getwifiapPat.matcher(cc)

                    if (getwifiapMat.matches()) //wifiAp found
                    {
                        Log.d(tag, "GETWIFI_AP_CC2_:$cc")
                        jsonData = JSONObject(cc)
                        var currentPStr = jsonData.getJSONObject("WIFILIST").getString("CURRENTPAGE")
                        var totalPStr = jsonData.getJSONObject("WIFILIST").getString("TOTALPAGES")
                        val wifislStr = jsonData.getJSONObject("WIFILIST").getString("LIST")
                        // A non-numeric page value throws NumberFormatException, which only the
                        // outer catch handles.
                        var currentPage = Integer.parseInt(currentPStr)
                        val totalPage = Integer.parseInt(totalPStr)

                        Log.d(tag, "List_CC2_ch4(currentPStr): $currentPStr")
                        Log.d(tag, "List_CC2_ch4(totalPStr): $totalPStr")
                        Log.d(tag, "List_CC2_ch4(wifiListStr): $wifislStr")

                        // onWifiApCount receives the current page index.
                        camera.onWifiApCount(currentPage)

                        // A zero page total counts as an empty scan. The retry count is kept on
                        // the camera so it persists across separate responses.
                        if (totalPage == 0) {
                            // 重试计数保存在相机中
                            camera.wifiListRetryCount = camera.wifiListRetryCount + 1
                            Log.d(tag, "CC2_wifi_list_need_retry[${camera.wifiListRetryCount}/3]")
                            // Counts 1 and 2 schedule a reset. Count 3 or more reports
                            // onApNotFound.
                            if (camera.wifiListRetryCount < 3) {
                                Log.d(tag, "CC2_wifi_list_do_retry[${camera.wifiListRetryCount}/3]")
                                // The 200 ms wait runs in a coroutine on camera.scope, so the GATT
                                // callback returns right away.
                                camera.scope.launch {
                                    delay(200)
                                    camera.reset()
                                }
                            } else {
                                camera.onApNotFound()
                            }
                        } else {
                            val aps = parseApList(wifislStr)
                            // Each page goes to onApList on its own, so the camera builds up the
                            // full list across pages.
                            camera.onApList(aps)

                            // Pages are treated as zero-based. With totalPage 3, pages 1 and 2 are
                            // requested after page 0. After page 2, nextPage 3 is not below 3, so
                            // onApListAllReceived fires.
                            val nextPage = currentPage + 1
                            Log.d(tag, "nextPage: $nextPage, totalPage: $totalPage")

                            if (nextPage < totalPage) { // 次ページのスキャンを要求する
                                Log.d(tag, "CC2_wifi_list_getNextPage:$nextPage")
                                camera.requestApList(nextPage)
                            } else {
                                Log.d(tag, "CC2_wifi_list_done")
                                camera.onApListAllReceived()
                            }
                        }
                        return
                    }//wifiAP found

                    val wssregPat = Pattern.compile(".*NETWORKUPDATED.*")
                    val wssregMat = wssregPat.matcher(cc)

                    if (wssregMat.matches())
                    {
                        // NETWORKUPDATED, WIFIUPDATED, BYEBYE and REGISTERED act on the keyword
                        // alone, and their payload is not parsed.
                        Log.d(tag, "CC2_set_ipv4_network_done")
                        camera.onNetworkUpdated()
                        return
                    }//wssreg done


                    val getipv4Pat = Pattern.compile(".*IPV4.*")
                    val getipv4ONMat = getipv4Pat.matcher(cc)

                    if (getipv4ONMat.matches())
                    {
                        Log.d(tag, "CC2_get_ipv4_done")
                        try {
                            jsonData = JSONObject(cc)
                            // Expects IPV4.ETH0.AVAILABLE as a value, and only the exact text
                            // "true" counts as available. Any JSON error is reported through
                            // onReadError.
                            val g = jsonData.getJSONObject("IPV4").getJSONObject("ETH0")
                            val isIpv4Avail = g.getString("AVAILABLE")
                            camera.onIpV4Setting(isIpv4Avail == "true")
                        } catch (e: JSONException) {
                            camera.onReadError()
                        }

                        return
                    }//getipv4 done

                    val wifiUpdPat = Pattern.compile(".*WIFIUPDATED.*")
                    val wifiUpdMat = wifiUpdPat.matcher(cc)

                    if (wifiUpdMat.matches())
                    {
                        Log.d(tag, "CC2_wifi_update_done")
                        camera.onWifiSettingComplete()


                        return
                    }//wifiupd done


                    val ByeByePat = Pattern.compile(".*BYEBYE.*")
                    val ByeByeMat = ByeByePat.matcher(cc)

                    if (ByeByeMat.matches()) {
                        Log.d(tag, "CC2_result_byebye")
                        camera.onByeBye()
                        return
                    }//byebye


                    val regPat = Pattern.compile(".*REGISTERED.*")
                    val regMat = regPat.matcher(cc)

                    if (regMat.matches()) //registered
                    {
                        Log.d(tag, "CC2_registered_done")
                        camera.onRegistered()



                        return
                    }//registered

                    val getwiressPat = Pattern.compile(".*MACADDRESS.*")
                    val getwiredssMat = getwiressPat.matcher(cc)

                    if (getwiredssMat.matches()) {
                        Log.d(tag, "CC2_getResultMAC:$cc")

                        // Each pair is formatted as "[key] = value". If a JSON error occurs, the
                        // list may be partial or empty, but onMacAddress is still called.
                        val macAddresses = mutableListOf<String>()
                        try {
                            jsonData = JSONObject(cc)
                            jsonData = jsonData.getJSONObject("MACADDRESS")

                            val i = jsonData.keys()
                            while (i.hasNext()) {
                                val key = i.next()
                                macAddresses.add("[$key] = ${jsonData.getString(key)}")
                            }
                        } catch (e: JSONException) {
                        }

                        camera.onMacAddress(macAddresses)
                        return
                    }

                    val getwiresetPat = Pattern.compile(".*WIFISETTING.*")
                    val getwiresetMat = getwiresetPat.matcher(cc)

                    if (getwiresetMat.matches()) {
                        Log.d(tag, "CC2_getResultWifiSetting:$cc")
                        try {
                            jsonData = JSONObject(cc)
                            // Enabled only when AVAILABLE is exactly "true". A missing field calls
                            // onReadError instead of onWifiSetting.
                            val mIsEnabled = jsonData.getJSONObject("WIFISETTING").getString("AVAILABLE") == "true"
                            val mIpAddress = jsonData.getJSONObject("WIFISETTING").getString("ADDRESS")
                            val mssid = jsonData.getJSONObject("WIFISETTING").getString("SSID")

                            camera.onWifiSetting(mIsEnabled, mIpAddress, mssid)
                        }catch (e: JSONException) {
                            camera.onReadError()
                        }

                        return
                    }

                    val hwPat = Pattern.compile(".*FWVERSION.*")
                    val hwMat = hwPat.matcher(cc)

                    if (hwMat.matches()) {
                        Log.d(tag, "CC2_getResultFWVERSION:$cc")
                        // FWVERSION and WIFIQUALITY have no local catch. A JSON error here reaches
                        // the outer catch, which only logs it, so no error callback fires.
                        jsonData = JSONObject(cc)
                        val version = jsonData.getJSONObject("FWVERSION").getString("FW_VER")

                        camera.onFwVersion(version)
                        return
                    }

                    val wqPat = Pattern.compile(".*WIFIQUALITY.*")
                    val wqMat = wqPat.matcher(cc)

                    if (wqMat.matches()) {
                        Log.d(tag, "CC2_getResultWIFIQUALITY:$cc")
                        jsonData = JSONObject(cc)
                        // org.json getInt also accepts numeric strings, but it throws on missing
                        // or non-numeric values.
                        val inputBitRate = jsonData.getJSONObject("WIFIQUALITY").getInt("BITRATE")
                        val inputQulity = jsonData.getJSONObject("WIFIQUALITY").getInt("QUALITY")
                        val inputSigLevel = jsonData.getJSONObject("WIFIQUALITY").getInt("SIGNAL_LEVEL")

                        camera.onWifiQuality(inputBitRate, inputQulity, inputSigLevel)
                    }

                } else //datalen err
                {
                    // A length header of zero or less, or one larger than the decrypted data, is
                    // reported through onReadError.
                    Log.d(tag, "ERROR_JSON_CC2_ch4[datalen_err]:")
                    camera.onReadError()
                }

            } catch (e: Exception) {
                // Catches any exception in the encrypted path, including NumberFormatException and
                // copy bounds errors. It only logs, and the camera gets no callback.
                e.printStackTrace()
                Log.d(tag, "ERROR_JSON_CC2_ch4[dec_err]:")
            }

        }
    }//receiveCompleted
}
