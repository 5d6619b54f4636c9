/*
 * Five share method values: Messenger, WhatsApp, Facebook, Twitter and System.
 */
package com.evlaLin.mediation.sdk.enums

enum class ShareMethod { Type_Messenger, Type_WhatsApp, Type_FaceBook, Type_Twitter, Type_System }
