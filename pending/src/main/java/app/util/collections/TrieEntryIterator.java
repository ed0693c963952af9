/*
 * Steps through alternating key/value slots two at a time and wraps each pair in a TrieEntry that
 * also carries the node given at construction.
 */
package app.util.collections;

public final class TrieEntryIterator extends BaseArrayIterator {
    public final TrieNode node;

    public TrieEntryIterator(TrieNode trieNode) {
        this.node = trieNode;
    }

    @Override
    public final Object next() {
        int i = this.index;
        this.index = i + 2;
        Object[] objArr = this.array;
        Object obj = objArr[i];
        Object obj2 = objArr[i + 1];
        TrieNode trieNode = this.node;
        return new TrieEntry(trieNode, obj, obj2);
    }
}
