package com.anythink.core.api;

/**
 * Stand-in for the ad service's description of a shown ad; no ad network is reachable here, so
 * none is ever filled in.
 */
public class ATAdInfo {
}
