/*
 * Process-wide tree of relation nodes, reached through a lazily created singleton whose root is a
 * PERSONAL-type node. Each node holds an integer type, a name and a child list. clearNode empties
 * a subtree recursively. findNode searches depth-first for a node of a given type that directly
 * contains a child matching a target node's type and name.
 */
package com.zenreno.internal.common.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RelationCache {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile RelationCache instance;

    public RelationNode root;

    public ReadWriteLock lock = new ReentrantReadWriteLock(true);

    public enum HomeDataType
    {
        PERSONAL(-1),
        SHARED(-2),
        HOME(2),
        ROOM(4),
        DEVICE(6);

        public int type;

        private HomeDataType(int paramInt)
        {
            this.type = paramInt;
        }

        public int getType() {
            return this.type;
        }

        public void setType(int paramInt) {
            this.type = paramInt;
        }

        /**
         * Linear lookup by numeric type; unknown values return null.
         */
        public static HomeDataType to(int paramInt)
        {
            for (HomeDataType t : values()) {
                if (t.type == paramInt) {
                    return t;
                }
            }

            return null;
        }
    }

    public RelationCache() {
        HomeDataType.SHARED.getType();
        new ArrayList<>();
        root = new RelationNode(HomeDataType.PERSONAL.getType(), "myRelation");
    }

    public static RelationCache getInstance() {
        if (instance == null) {
            synchronized (RelationCache.class) {
                if (instance == null) {
                    instance = new RelationCache();
                }
            }
        }

        return instance;
    }

    public final void clearNode(RelationNode paramRelationNode)
    {
        // Descendants are emptied bottom-up; the node passed in keeps its own type and name and
        // ends with no children.
        for (RelationNode n : paramRelationNode.children)
            clearNode(n);
        paramRelationNode.children.clear();
    }

    // Returns the first node of the given type that directly contains a child matching target's type and name
    public final RelationNode findNode(RelationNode paramRelationNode1, HomeDataType paramHomeDataType, RelationNode paramRelationNode2)
    {
        if (paramRelationNode1 == null) return null;

        // A child matches only when its type equals the target's type and its name is equal; two
        // null names also count as equal.
        if (paramRelationNode1.type == paramHomeDataType.getType()) {
            boolean bool = false;
            for (RelationNode n : paramRelationNode1.children) {
                if (n.type != paramRelationNode2.type) continue;
                String a = n.name;
                String b = paramRelationNode2.name;
                if (a == b || (a != null && b != null && a.length() == b.length() && a.equals(b))) {
                    bool = true;
                    break;
                }
            }

            if (bool) {
                return paramRelationNode1;
            }
        }

        // The parent is checked before its subtrees, so the first match in pre-order wins, even
        // when a deeper node would also match.
        for (RelationNode n : paramRelationNode1.children) {
            RelationNode o = findNode(n, paramHomeDataType, paramRelationNode2);
            if (o != null) {
                return o;
            }
        }

        return null;
    }

    public static class RelationNode {
        public int type;
        public String name;
        public List<RelationNode> children = new ArrayList<>();

        public RelationNode(int paramInt, String paramString) {
            this.type = paramInt;
            this.name = paramString;
        }
    }
}
