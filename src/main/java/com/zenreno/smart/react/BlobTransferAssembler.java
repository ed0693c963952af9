/*
 * Reassembles transfers split into numbered fragments, grouping parts by nonce. Once sequence ids
 * 1 through the last id are all present, it returns the full part list, sorted by
 * sequenceComparator. Each call to the synchronized assemble method checks one part and enforces
 * byte limits per fragment, per transfer and across all buffered data. It keeps at most 8 pending
 * transfers, evicting the least recently used one. PendingTransfer holds one transfer's parts and
 * bookkeeping, and bufferedBytes is reduced whenever a transfer is evicted or completed.
 */
package com.zenreno.smart.react;

import com.zenreno.sdk.bean.TransferDataBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

import app.logging.Logger2;
import sort.SortComparator;

public final class BlobTransferAssembler {
    public static final SortComparator sequenceComparator = new SortComparator(9);
    // Access-ordered, so the first key is the least recently used transfer.
    public final LinkedHashMap<Integer, PendingTransfer> transfers = new LinkedHashMap<>(8, 0.75f, true);
    /**
     * Running sum of totalLength over every entry in transfers; assemble keeps it at or below
     * 8388608 bytes.
     */
    public int bufferedBytes;

    /**
     * Returns null for anything short of a complete transfer, including valid parts that are still
     * waiting for others. A non-null result is a new list, and its transfer has already been
     * removed from the map.
     */
    public final synchronized ArrayList<TransferDataBean> assemble(TransferDataBean part) {
        int requestId = part.getNonce();
        // On this access-ordered map the lookup itself marks the transfer as recently used, even
        // if the part is rejected afterwards.
        PendingTransfer existed = this.transfers.get(Integer.valueOf(requestId));
        byte[] data = part.getData();
        // A null payload counts as zero bytes.
        int partLength = data != null ? data.length : 0;
        // Sequence ids start at 1; a zero or negative id is rejected before any state changes.
        if (part.getSequenceId() <= 0) {
            Logger2.e("BlobTransferAssembler", "blobDiag reject reason=invalid_sequence nonce=" + requestId + " seq=" + part.getSequenceId() + " firstSeq=" + (existed != null ? existed.firstSequenceId : -1));
            return null;
        }
        // A sequence id already held for this nonce goes to the duplicate branch at the end and
        // changes no state.
        if (existed == null || !existed.sequenceIds.contains(Integer.valueOf(part.getSequenceId()))) {
            // Rejects when one fragment exceeds 2097152 bytes, when this transfer would grow past
            // 2097152 bytes, or when all buffered bytes would pass 8388608.
            if (partLength > 2097152 || (existed != null && existed.totalLength + partLength > 2097152) || this.bufferedBytes + partLength > 8388608) {
                // The label follows the checks in order. An existing transfer at 2000000 bytes
                // plus a 200000-byte part sums to 2200000, over 2097152, which gives
                // transfer_limit; if only the buffered total overflows, the label is total_limit.
                String reason = partLength > 2097152 ? "fragment_limit" : (existed == null || existed.totalLength + partLength <= 2097152) ? "total_limit" : "transfer_limit";
                StringBuilder message = new StringBuilder().append("blobDiag reject reason=").append(reason).append(" nonce=").append(requestId).append(" seq=").append(part.getSequenceId()).append(" firstSeq=").append(existed != null ? existed.firstSequenceId : -1).append(" parts=").append(existed == null ? 0 : existed.packets.size()).append(" fragmentBytes=").append(partLength).append(" transferBytes=").append(existed != null ? existed.totalLength : 0).append(" bufferedBytes=");
                int i = this.bufferedBytes;
                Logger2.e("BlobTransferAssembler", message.append(i).toString());
                return null;
            }
            if (existed == null) {
                // At 8 pending transfers, the first key is dropped together with its bytes before
                // the new transfer is added.
                if (this.transfers.size() >= 8) {
                    LinkedHashMap<Integer, PendingTransfer> linkedHashMap = this.transfers;
                    Iterator<Integer> it = linkedHashMap.keySet().iterator();
                    PendingTransfer removed = linkedHashMap.remove(it.next());
                    if (removed != null) {
                        this.bufferedBytes -= removed.totalLength;
                        Logger2.e("BlobTransferAssembler", "blobDiag evict reason=max_transfers nonce=" + removed.nonce + " firstSeq=" + removed.firstSequenceId + " parts=" + removed.packets.size() + " bytes=" + removed.totalLength);
                    }
                }
                existed = new PendingTransfer(requestId);
                this.transfers.put(Integer.valueOf(requestId), existed);
                Logger2.i("BlobTransferAssembler", "blobDiag start nonce=" + requestId + " firstSeq=" + part.getSequenceId() + " first=" + part.isFirst() + " last=" + part.isLast() + " bytes=" + partLength + " protocol=" + part.getPv());
            }
            // The transfer was looked up by this same nonce; accept records the part and updates
            // the first id, last id and totalLength.
            if (!PendingTransfer.accept(existed, part)) {
                Logger2.e("BlobTransferAssembler", "blobDiag reject reason=nonce_mismatch nonce=" + requestId + " seq=" + part.getSequenceId());
                return null;
            }
            // Counted only after accept, so rejected parts never enter the buffered total.
            this.bufferedBytes += partLength;
            // Logs only the first part flagged as first, once per transfer.
            if (part.isFirst() && !existed.firstFrameSeen) {
                existed.firstFrameSeen = true;
                Logger2.i("BlobTransferAssembler", "blobDiag firstFrame nonce=" + requestId + " seq=" + part.getSequenceId() + " bytes=" + partLength + " last=" + part.isLast() + " protocol=" + part.getPv() + " arrivalFirstSeq=" + existed.firstSequenceId);
            }
            // Completion is checked on every accepted part, not only the last one, so a last part
            // may arrive early: with last id 3 and parts arriving as 3, 1, 2, the third call
            // returns the list. A matching count alone is not enough: parts 1, 2, 5 with last id 3
            // give a count of 3, but 3 is missing, so the loop breaks.
            if (existed.lastSequenceId > 0 && existed.lastSequenceId == existed.packets.size()) {
                int i2 = 1;
                while (true) {
                    if (i2 > existed.lastSequenceId) {
                        // Removal happens before sorting, which frees the slot and its bytes; the
                        // returned list is a copy.
                        this.transfers.remove(Integer.valueOf(requestId));
                        this.bufferedBytes -= existed.totalLength;
                        existed.packets.sort(sequenceComparator);
                        return new ArrayList<>(existed.packets);
                    }
                    if (!existed.sequenceIds.contains(Integer.valueOf(i2))) {
                        break;
                    }
                    i2++;
                }
            }
            // A last part that does not complete the transfer logs which ids from 1 to the last id
            // are missing, such as "2,4". The transfer stays pending for later parts.
            if (part.isLast()) {
                StringBuilder incompleteMessage = new StringBuilder().append("blobDiag incomplete reason=missing_sequences nonce=").append(requestId).append(" firstSeq=").append(existed.firstSequenceId).append(" firstFrameSeen=").append(existed.firstFrameSeen).append(" expected=").append(existed.lastSequenceId).append(" received=").append(existed.packets.size()).append(" missing=");
                // Stays unknown when no last id is set. It becomes none when ids 1..last are all
                // present but the count differs: parts 1, 2, 3, 5 with last id 3 give a count of
                // 4.
                String missing = "unknown";
                if (existed.lastSequenceId > 0) {
                    StringBuilder missing2 = new StringBuilder();
                    int i3 = 1;
                    int expected = existed.lastSequenceId;
                    if (1 <= expected) {
                        int i4 = i3;
                        while (true) {
                            if (!existed.sequenceIds.contains(Integer.valueOf(i4))) {
                                if (missing2.length() > 0) {
                                    missing2.append(',');
                                }
                                missing2.append(i4);
                            }
                            if (i4 == expected) {
                                break;
                            }
                            i4++;
                        }
                    }
                    if (missing2.length() != 0) {
                        missing = missing2.toString();
                    } else {
                        missing = "none";
                    }
                }
                Logger2.e("BlobTransferAssembler", incompleteMessage.append(missing).append(" bytes=").append(existed.totalLength).toString());
                return null;
            }
            return null;
        }
        // Duplicate ids are neither stored nor counted again.
        Logger2.e("BlobTransferAssembler", "blobDiag reject reason=duplicate_sequence nonce=" + requestId + " seq=" + part.getSequenceId() + " firstSeq=" + existed.firstSequenceId + " parts=" + existed.packets.size());
        return null;
    }

    /**
     * Bookkeeping for one nonce: the parts in arrival order, the id set used for duplicate and gap
     * checks, and the running byte total.
     */
    public static final class PendingTransfer {
        public final int nonce;
        public final ArrayList<TransferDataBean> packets = new ArrayList<>();
        public final HashSet<Integer> sequenceIds = new HashSet<>();
        /**
         * Sequence id of the first accepted part in arrival order, so it is not necessarily 1; it
         * is -1 until a part is accepted.
         */
        public int firstSequenceId = -1;
        /**
         * Zero until a part flagged last arrives; a later last part replaces it.
         */
        public int lastSequenceId;
        public int totalLength;
        public boolean finished;
        public boolean firstFrameSeen;

        public PendingTransfer(int nonce) {
            this.nonce = nonce;
        }

        /**
         * Mutates the transfer in place. It returns false only when the packet's nonce differs,
         * and in that case nothing changes.
         */
        public static boolean accept(PendingTransfer assembler, TransferDataBean packet) {
            if (packet.getNonce() != assembler.nonce) {
                return false;
            }
            if (assembler.firstSequenceId < 0) {
                assembler.firstSequenceId = packet.getSequenceId();
            }
            // A second last part with a different id only triggers a warning; the newer id still
            // becomes the expected last id.
            if (packet.isLast() && assembler.lastSequenceId > 0 && assembler.lastSequenceId != packet.getSequenceId()) {
                Logger2.warn("BlobTransferAssembler", "blobDiag inconsistent_last nonce=" + assembler.nonce + " previousExpected=" + assembler.lastSequenceId + " currentExpected=" + packet.getSequenceId());
            }
            if (packet.isLast()) {
                assembler.lastSequenceId = packet.getSequenceId();
            }
            assembler.packets.add(packet);
            assembler.sequenceIds.add(packet.getSequenceId());
            assembler.totalLength += packet.getData() != null ? packet.getData().length : 0;
            return true;
        }
    }
}
