package app.config2

import app.user.AppUtils
import com.google.gson.annotations.SerializedName
import network.connection.ConnectionThreshold
import network.connection.SpeedThreshold

/**
 * Wraps the raw map that Gson fills under the "data" key, and exposes each setting as a getter
 * that re-parses that map on every access. Most reads use safe casts, so a missing or wrongly
 * typed value becomes a default or null instead of throwing. Those casts check only the outer Map,
 * List, String or Number type, not key or element types.
 */
@Suppress("DuplicateBranchesInSwitch")
data class AppSettings(
    @SerializedName("data")
    val data: Map<String, Any?>
) {

    /**
     * Always returns an AppStatus, but android is null when "appStatus" is missing, is not an
     * object, or lacks a non-empty "android" object.
     */
    val appStatus: AppStatus
        get() = with(data["appStatus"] as? Map<String, Any?>) {
            AppStatus(
                android = this?.let {
                    // An empty "android" object counts as absent, so it yields null rather than an
                    // AndroidAppStatus with all defaults; when present, available defaults to
                    // true.
                    with((it["android"] as? Map<String, Any?>)?.takeIf { it.isNotEmpty() }) {
                        this?.run {
                            AndroidAppStatus(
                                available = this["available"] as? Boolean ?: true,
                                bySdk = (this["bySDK"] as? List<Map<String, Any?>>)?.takeIf { it.isNotEmpty() }?.mapNotNull {
                                    // Any Number is accepted and truncated with toInt, so an sdk
                                    // of 30.0 becomes 30. An entry without a numeric "sdk" or a
                                    // Boolean "available" is dropped by mapNotNull, and an empty
                                    // or missing "bySDK" list gives a null bySdk.
                                    with(it["sdk"] as? Number) {
                                        this?.run {
                                            SdkStatus(
                                                sdk = this.toInt(),
                                                available = it["available"] as? Boolean ?: return@mapNotNull null,
                                                message = with(it["message"] as? Map<String, Any?>) {
                                                    // message is null when the entry's "message" is
                                                    // missing or not an object; otherwise it is built by
                                                    // parseVisualMessage.
                                                    this?.parseVisualMessage()
                                                }
                                            )
                                        } ?: return@mapNotNull null
                                    }
                                },
                                scheduledShutdown = with((this["scheduledShutdown"] as? Map<String, Any?>)?.takeIf { it.isNotEmpty() }) {
                                    // A missing or empty "scheduledShutdown" gives null; start and
                                    // end are kept as the raw strings, with no parsing or
                                    // validation here.
                                    this?.run {
                                        ScheduledShutdown(
                                            start = this["start"] as? String,
                                            end = this["end"] as? String,
                                            message = with(this["message"] as? Map<String, Any?>) {
                                                this?.parseVisualMessage()
                                            }
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
            )
        }

    /**
     * Null when "appVersion" is missing or empty. Otherwise it is always wrapped in
     * MultiSourceDelegate with type 0, even when the capitalised "Android" object is missing and
     * the delegate is therefore null.
     */
    val appVersion
        get() = with(data["appVersion"] as? Map<String, Any?>) {
            this?.takeIf { it.isNotEmpty() }?.let {
                MultiSourceDelegate(type = 0, delegate = 
                    with((it["Android"] as? Map<String, Any?>)?.takeIf { it.isNotEmpty() }) {
                        this?.run {
                            // minVersion and adviceVersion are read only as Double. A missing
                            // value, or one held as another Number type, becomes 0, while 12.0
                            // becomes 12. The bySDK entries below accept any Number.
                            VersionDataModel(
                                minVersion = (this["minVersion"] as? Double ?: 0.0).toInt(), adviceVersion = (this["adviceVersion"] as? Double ?: 0.0).toInt(),
                                bySdk = (this["bySDK"] as? List<Map<String, Any?>>)?.takeIf { it.isNotEmpty() }?.mapNotNull {
                                    with(it["sdk"] as? Number) {
                                        this?.run {
                                            // An entry is dropped unless both "sdk" and
                                            // "minVersion" are numbers; both are truncated with
                                            // toInt.
                                            SdkVersion(sdk = this.toInt(), minVersion = (it["minVersion"] as? Number)?.toInt() ?: return@mapNotNull null)
                                        } ?: return@mapNotNull null
                                    }
                                },
                                packageId = this["packageId"] as? String,
                                appStoreUrl = this["appStoreUrl"] as? String,
                                inAppUpdates = with((this["inAppUpdates"] as? Map<String, Any?>)?.takeIf { it.isNotEmpty() }) {
                                    // inAppUpdates is null when its object is missing or empty.
                                    // Each of immediate and flexible is separately null when
                                    // missing or empty, and is otherwise parsed by parseQuota.
                                    this?.run {
                                        InAppUpdates(
                                            immediate = with((this["immediate"] as? Map<String, Any?>)?.takeIf { it.isNotEmpty() }) {
                                                this?.let { data -> parseQuota(data) }
                                            },
                                            flexible = with((this["flexible"] as? Map<String, Any?>)?.takeIf { it.isNotEmpty() }) {
                                                this?.let { data -> parseQuota(data) }
                                            },
                                        )
                                    }
                                }
                            )
                        }
                    }
                )
            }
        }

    /**
     * Null when "contact" is missing or empty. The rejected card number is read from the key
     * exactly as spelled here, so the payload must use that spelling.
     */
    val contact: Contact? get() = with(data["contact"] as? Map<String, Any?>) {
        this?.takeIf { it.isNotEmpty() }?.run {
            Contact(
                phone = this["phone"] as? String,
                rejectedCardNumber = this["androidRejetedCardNumber"] as? String,
                ivrNumber = this["ivrNumber"] as? String,
                ivrWelcome = this["ivrWelcome"] as? String
            )
        }
    }

    /**
     * A present, non-empty object with no "exceptionRegularExpression" still yields a
     * configuration, with an empty regex string.
     */
    val customerLoginsConfiguration: CustomerLoginsConfiguration? get() = with(data["customerLoginsConfiguration"] as? Map<String, Any?>) {
        this?.takeIf { it.isNotEmpty() }?.run {
            CustomerLoginsConfiguration(regex = this["exceptionRegularExpression"] as? String ?: "")
        }
    }

    /**
     * Every list entry yields a model, even one with no fields: key and destination become "" and
     * public becomes false. The destination is read from the nested "value" object. A missing or
     * empty list gives null.
     */
    val shortcutConfiguration
        get() = (data["shortcutConfiguration"] as? List<Map<String, Any?>> ?: emptyList()).map {
            DeeplinkConfigModel(
                key = it["key"] as? String ?: "",
                destination = (it["value"] as? Map<String, Any?> ?: emptyMap<String, Any>())["destination"] as? String ?: "",
                public = it["public"] as? Boolean ?: false,
            )
        }.takeIf { it.isNotEmpty() }

    /**
     * Both the outer object and "android" count as absent when empty, giving null at that level.
     * The webview list is null when missing or empty. packageIds is cast to a String-to-String map
     * without checking its values.
     */
    val dependenciesVersion
        get() = with(data["dependenciesVersion"] as? Map<String, Any?>) {
            this?.takeIf { it.isNotEmpty() }?.run {
                DependenciesVersionDataModel(
                    android = with((this["android"] as? Map<String, Any?>)?.takeIf { it.isNotEmpty() }) {
                        this?.run {
                            AndroidDependenciesVersionDataModel(webview = (this["webview"] as? List<Map<String, Any?>> ?: emptyList()).map {
                                WebViewVersionDataModel(
                                    minVersion = it["minVersion"] as? String ?: "",
                                    packageIds = it["packageIds"] as? Map<String, String> ?: emptyMap()
                                )
                            }.takeIf { it.isNotEmpty() })
                        }
                    }
                )
            }
        }

    /**
     * Null when "inAppBrowser" is missing or empty, or when "whitelist" is not a list. An empty
     * whitelist list still produces a model, because no emptiness check is applied to it.
     */
    val inAppBrowser get() = with(data["inAppBrowser"] as? Map<String, Any?>) {
        this?.takeIf { it.isNotEmpty() }?.let {
            (it["whitelist"] as? List<String>)?.let { whitelist ->
                InAppBrowserDataModel(
                    whiteList = whitelist
                )
            }
        }
    }

    /**
     * Null only when "landing" is not a list; an empty list stays an empty list. A missing segment
     * becomes "personal". A missing priority becomes Int.MAX_VALUE, which is not below any
     * explicit priority.
     */
    val landing
        get() = (data["landing"] as? List<Map<String, Any?>>)?.map {
            LandingConfiguration(
                profile = it["profile"] as? String,
                segment = it["segment"] as? String ?: "personal",
                segmentDescription = it["segmentDescription"] as? String,
                condition = it["condition"] as? String,
                priority = (it["priority"] as? Number)?.toInt() ?: Int.MAX_VALUE,
                avatar = it["avatar"] as? String,
                shortcuts = it["shortcuts"] as? String,
                header = with(it["header"] as? Map<String, Any?>) {
                    // A header object is not checked for emptiness, so {} yields a configuration
                    // whose three variants are all null.
                    this?.let {
                        LandingHeaderTypesConfiguration(
                            default = with(it["default"] as? Map<String, Any?>) {
                                this?.run {
                                    // Each variant is null when its key is missing or not an
                                    // object; the "force-update" key is hyphenated, unlike the
                                    // other keys.
                                    parseLandingHeader()
                                }
                            },
                            blocked = with(it["blocked"] as? Map<String, Any?>) {
                                this?.run {
                                    parseLandingHeader()
                                }
                            },
                            forceUpdate = with(it["force-update"] as? Map<String, Any?>) {
                                this?.run {
                                    parseLandingHeader()
                                }
                            }
                        )
                    }
                },
                background = with(it["background"] as? Map<String, Any?>) {
                    // An empty background object still yields LandingBackgrounds, with all three
                    // images null.
                    this?.let {
                        LandingBackgrounds(
                            landing = it["landing"] as? String,
                            login = it["login"] as? String,
                            dashboard = it["dashboard"] as? String
                        )
                    }
                },
                sections = (it["sections"] as? List<Map<String, Any?>>)?.takeIf { it.isNotEmpty() }?.mapNotNull {
                    // A section is dropped when its "type" is not a string or its "priority" is
                    // not a number. For example, {"type":"x"} is dropped, while
                    // {"type":"x","priority":1} is kept with isVisibleByDefault true and
                    // reactivateInDays null.
                    with(it["type"] as? String) {
                        this?.run {
                            LandingSectionConfiguration(
                                type = this,
                                priority = (it["priority"] as? Number)?.toInt() ?: return@mapNotNull null,
                                url = it["url"] as? String,
                                reactivateInDays = (it["reactivateInDays"] as? Number)?.toInt(),
                                cleanCacheDate = it["cleanCacheDate"] as? String,
                                isVisibleByDefault = it["isVisibleByDefault"] as? Boolean ?: true
                            )
                        } ?: return@mapNotNull null
                    }
                },
                lightAccess = it["lightAccess"] as? Boolean ?: false
            )
        }

    val networkSpeedConfiguration: ConnectionThreshold? get() {
        // A missing top-level object becomes an empty map, so the "Android" lookup below yields
        // null instead of failing.
        val networkSpeedConfiguration = (data["networkSpeedConfiguration"] as? Map<String, Any?>) ?: emptyMap()
        return with((networkSpeedConfiguration["Android"] as? Map<String, Any?>)?.takeIf { it.isNotEmpty() }) {
            this?.run {
                // Each missing threshold takes its own default: {"low":2} gives low 2, moderate 5
                // and high 20. An absent or empty "Android" object gives null.
                ConnectionThreshold(
                    speedThreshold = SpeedThreshold(
                        low = (this["low"] as? Number ?: 1).toInt(),
                        moderate = (this["moderate"] as? Number ?: 5).toInt(),
                        high = (this["high"] as? Number ?: 20).toInt()
                    )
                )
            }
        }
    }

    val notificationFieldConfig: NotificationFieldConfig? get() = with(data["notificationFieldConfig"] as? Map<String, Any?>) {
        this?.takeIf { it.isNotEmpty() }?.run {
            // functionalBlocks keeps the value only if it is an ArrayList at runtime; any other
            // list implementation gives null. operatives is null when "operativesShortcuts" is
            // missing or empty.
            NotificationFieldConfig(
                functionalBlocks = this["functionalBlocks"] as? ArrayList<Map<String, String>>,
                operatives = (this["operativesShortcuts"] as? List<Map<String, Any?>>)?.takeIf { it.isNotEmpty() }?.map {
                    // The action name is taken from "params" before params itself is parsed, and
                    // falls back to "UNKNOWN" when "params" or its "action" is missing.
                    val actionType = it["params"]?.let { (it as? Map<*, *>)?.get("action") as? String } ?: "UNKNOWN"
                    Operative(
                        id = it["id"] as? String ?: "",
                        icon = it["icon"] as? String ?: "",
                        title = it["title"] as? String ?: "",
                        routeType = it["routeType"] as? String ?: "",
                        webManager = it["webManager"] as? Boolean ?: true,
                        params = (it["params"] as? Map<String, Any?>)?.takeIf { it.isNotEmpty() }?.let {
                            // The name is uppercased before valueOf, so "open" is looked up as
                            // "OPEN". runCatching turns an unmatched name into
                            // ActionType2.UNKNOWN. Empty or missing params give null params,
                            // whatever the action. A missing config becomes an empty map.
                            OperativeParams(
                                action = runCatching { ActionType2.valueOf(actionType.uppercase()) }.getOrNull() ?: ActionType2.UNKNOWN,
                                config = (it["config"] as? Map<String, Any>) ?: emptyMap()
                            )
                        },
                        minVersion = with((it["minVersion"] as? Map<String, Any?>)?.takeIf { it.isNotEmpty() }) {
                            // minVersion and maxVersion are each null when missing or empty, and
                            // are otherwise parsed by AppUtils.parseAndroid.
                            this?.run { AppUtils.parseAndroid(this) }
                        },
                        maxVersion = with((it["maxVersion"] as? Map<String, Any?>)?.takeIf { it.isNotEmpty() }) {
                            this?.run {  AppUtils.parseAndroid(this) }
                        }
                    )
                }
            )
        }
    }

    /**
     * True only when the key holds a Boolean true; a missing key or any other type gives false.
     */
    val isQuickRalvoRixEnabled: Boolean
        get() = data["quickRalvoRixEnabled"] as? Boolean ?: false

    val singleAppConfiguration
        get() = with(data["singleAppConfiguration"] as? Map<String, Any?>) {
            // Null when "singleAppConfiguration" is missing or empty. An empty string for
            // "loginGEMAImageUrl" and an empty "excludedVersions" list both become null.
            this?.takeIf { it.isNotEmpty() }?.run {
                SingleAppConfiguration(
                    isActive = this["isActive"] as? Boolean ?: false,
                    imageUrl = (this["loginGEMAImageUrl"] as? String).takeUnless { it.isNullOrEmpty() },
                    excludedVersions = (this["excludedVersions"] as? List<String> ).takeUnless { it.isNullOrEmpty() },
                    configuration = this["configuration"]?.let {
                        // configuration is null when the value is missing or not an object.
                        it as? Map<String, Any?>
                    }?.let { value ->
                        Configuration(
                            defaultAap = value["defaultAAP"] as? String ?: "",
                            defaultHost = value["defaultHOST"] as? String ?: "",
                            exceptions = (value["exceptions"] as? List<Map<String, Any?>>)?.map {
                                // Every exception entry is kept, and missing values become "". The
                                // exceptions list is null when it is missing or empty.
                                Exceptions(
                                    valueAap = it["valueAAP"] as? String ?: "",
                                    valueHost = it["valueHOST"] as? String ?: "",
                                    whenClause = with(it["when"] as? Map<String, Any?>) {
                                        // A missing or non-object "when" becomes a WhenClause with
                                        // two empty lists, so whenClause is never null.
                                        this?.run {
                                            WhenClause(
                                                includes = this["includes"] as? List<String> ?: emptyList(),
                                                inClause = this["in"] as? List<String> ?: emptyList()
                                            )
                                        } ?: WhenClause(emptyList(), emptyList())
                                    }
                                )
                            }?.takeIf { it.isNotEmpty() }
                        )
                    },
                )
            }
        }

    /**
     * Null when the list is missing or empty; an entry's missing name or id becomes "".
     */
    val termsAndConditions
        get() = (data["termsAndConditions"] as? List<Map<String, Any?>> )?.map {
            TermsAndConditionsDataModel(
                name = it["name"] as? String ?: "",
                termsId = it["id"] as? String ?: ""
            )
        }.takeIf { it?.isNotEmpty() == true }

    /**
     * Null when the key is missing or holds null. It uses a plain cast, unlike the safe casts
     * above, so a non-Boolean value throws ClassCastException.
     */
    val isRestrictiveModeOn
        get() = data["isRestrictiveModeON"] as Boolean?

    val isAppAvailable
        get() = data["isAppAvailable"] as? Boolean ?: true
}
