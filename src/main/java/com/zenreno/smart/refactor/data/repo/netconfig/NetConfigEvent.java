/*
 * Empty abstract root that ScanEvent and WifiScanResultEvent both extend.
 */
package com.zenreno.smart.refactor.data.repo.netconfig;

public abstract class NetConfigEvent {}
