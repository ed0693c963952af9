package com.zenreno.smart.react;

import com.zenreno.sdk.bean.TransferDataBean;

import common.Logger2;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Collects the packets of one blob transfer whose nonce matches the nonce given here.
 */
public final class BlobTransferAssembler2 {
    public final int nonce;
    public final ArrayList<TransferDataBean> packets = new ArrayList<>();
    public final HashSet<Integer> sequenceIds = new HashSet<>();
    public int firstSequenceId = -1;
    public int lastSequenceId;
    public int totalLength;
    public boolean finished;

    public BlobTransferAssembler2(int nonce) {
        this.nonce = nonce;
    }

    /**
     * Returns false and stores nothing when the packet's nonce differs from the assembler's nonce.
     */
    public static boolean accept(BlobTransferAssembler2 assembler, TransferDataBean packet) {
        if (packet.getNonce() != assembler.nonce) {
            return false;
        }
        // The first accepted packet fixes firstSequenceId; later packets never change it.
        if (assembler.firstSequenceId < 0) {
            assembler.firstSequenceId = packet.getSequenceId();
        }
        // The warning fires only when a positive last id is already stored, so a stored last id of
        // 0 is never compared.
        if (packet.isLast() && assembler.lastSequenceId > 0 && assembler.lastSequenceId != packet.getSequenceId()) {
            Logger2.warn("BlobTransferAssembler", "blobDiag inconsistent_last nonce=" + assembler.nonce + " previousExpected=" + assembler.lastSequenceId + " currentExpected=" + packet.getSequenceId());
        }
        if (packet.isLast()) {
            assembler.lastSequenceId = packet.getSequenceId();
        }
        // Duplicate packets are kept in the list and counted again in totalLength; only
        // sequenceIds removes duplicates.
        assembler.packets.add(packet);
        assembler.sequenceIds.add(packet.getSequenceId());
        // Null data adds 0. For example, packets of 100 and 28 bytes give totalLength 128.
        assembler.totalLength += packet.getData() != null ? packet.getData().length : 0;
        return true;
    }
}
