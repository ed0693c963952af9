package com.zenreno.smart.view

/**
 * Marker interface that declares nothing beyond IBaseView.
 */
interface IHomeManagementView : IBaseView
