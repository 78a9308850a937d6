// Stand-in for the vserv ad SDK's VservAd (an ad service that cannot be had here): a loaded ad, which
// AdLoadCallback only hands on. It has no members.
package com.elbetia.junglearmybomber.mobi.vserv.android.ads;

public class VservAd {
}
