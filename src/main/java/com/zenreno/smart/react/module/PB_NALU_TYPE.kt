package com.zenreno.smart.react.module

/** H.264 NAL unit types (the low five bits of the NAL header) the recorder looks for. */
enum class PB_NALU_TYPE(val value: Int) {
    PB_NALU_TYPE_SLICE(1),
    PB_NALU_TYPE_IDR(5),
    PB_NALU_TYPE_SPS(7),
    PB_NALU_TYPE_PPS(8),
}
