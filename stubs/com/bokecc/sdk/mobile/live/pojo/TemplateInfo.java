/*
 * Stand-in for com.bokecc.sdk.mobile.live.pojo.TemplateInfo (the live-video vendor's SDK), which
 * no registry serves. The room's page template comes from the vendor's service; the app only
 * receives it in onLogin and reads nothing of it.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}
