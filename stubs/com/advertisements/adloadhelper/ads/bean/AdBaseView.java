/*
 * Stand-in for the ad SDK's loaded ad, which no registry serves here.
 */
package com.advertisements.adloadhelper.ads.bean;

public class AdBaseView {
}
