/*
 * Holds the properties of one log record as 24 nullable strings, each defaulting to null, with
 * @Json mapping each one to its JSON key. Most keys are lowercase forms of the property names,
 * while "ts", "application" and "triggerLocation" are spelled differently.
 */
package com.sylatix.smartdata.api.logging

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use the generated SplunkLogPropertiesJsonAdapter, whose key
 * list and write order follow this parameter order.
 */
@JsonClass(generateAdapter = true)
data class SplunkLogProperties(
  @Json(name = "ts")
  val timestamp: String? = null,
  @Json(name = "type")
  val type: String? = null,
  @Json(name = "application")
  val applicationId: String? = null,
  @Json(name = "operation")
  val operation: String? = null,
  @Json(name = "triggerLocation")
  val triggerLocation: String? = null,
  @Json(name = "correlationid")
  val correlationId: String? = null,
  @Json(name = "requestguid")
  val requestGuid: String? = null,
  @Json(name = "devicemodel")
  val deviceModel: String? = null,
  @Json(name = "ostype")
  val osType: String? = null,
  @Json(name = "osversion")
  val osVersion: String? = null,
  @Json(name = "userid")
  val userId: String? = null,
  @Json(name = "deviceid")
  val deviceId: String? = null,
  @Json(name = "devicebrand")
  val deviceBrand: String? = null,
  @Json(name = "httpmethod")
  val httpMethod: String? = null,
  @Json(name = "message")
  val message: String? = null,
  @Json(name = "sessionid")
  val sessionId: String? = null,
  @Json(name = "url")
  val url: String? = null,
  @Json(name = "versioncode")
  val versionCode: String? = null,
  @Json(name = "versionname")
  val versionName: String? = null,
  @Json(name = "buildtype")
  val buildType: String? = null,
  @Json(name = "environment")
  val environment: String? = null,
  @Json(name = "errorcode")
  val errorCode: String? = null,
  @Json(name = "level")
  val level: String? = null,
  @Json(name = "role")
  val role: String? = null,
)
