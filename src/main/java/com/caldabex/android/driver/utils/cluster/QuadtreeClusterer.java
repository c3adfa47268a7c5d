package com.caldabex.android.driver.utils.cluster;

import com.google.android.gms.maps.model.LatLng;

import g.c.c.a.e.d.g_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The cluster radius is scaled by zoom in c(float), so it is given at zoom 0 and shrinks by half
 * per zoom level.
 */
public class QuadtreeClusterer<T extends g.c.c.a.e.b> implements g.c.c.a.e.d.b<T> {
    private static final g.c.c.a.h.b PROJECTION = new g.c.c.a.h.b(1.0);
    /**
     * Holds QuadItem wrappers whose equality comes from the wrapped item, so two wrappers of one
     * item count as the same entry.
     */
    private final Collection<QuadItem<T>> items = new HashSet();
    /**
     * The tree covers 0.0 to 1.0 on both axes, and each item's PROJECTION point is inserted into
     * it unchanged.
     */
    private final g.c.c.a.i.a_2<QuadItem<T>> quadTree = new g.c.c.a.i.a_2<>(0.0d, 1.0d, 0.0d, 1.0d);
    /**
     * lock() and unlock() take only the write side of this lock; the methods below guard items and
     * the tree by synchronizing on quadTree.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private int clusterRadius = 70;

    static class QuadItem<T extends g.c.c.a.e.b> implements g.c.c.a.i.a_2.a_3, g.c.c.a.e.a_2<T> {
        private final T clusterItem;
        private final LatLng position;
        private final g.c.c.a.g.b point;
        private Set<T> items;

        @Override
        public int b() {
            // Always 1, since each QuadItem wraps exactly one item.
            return 1;
        }

        @Override
        public g.c.c.a.g.b c() {
            return this.point;
        }

        @Override
        public Set<T> a() {
            return this.items;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof QuadItem)) {
                return false;
            }
            return ((QuadItem) obj).clusterItem.equals(this.clusterItem);
        }

        @Override
        public int hashCode() {
            return this.clusterItem.hashCode();
        }

        @Override
        public LatLng i() {
            return this.position;
        }

        private QuadItem(T item) {
            // Position and projected point are fixed here; a later change to the item's position
            // is not seen until it is removed and added again.
            this.clusterItem = item;
            this.position = item.i();
            this.point = QuadtreeClusterer.PROJECTION.b(this.position);
            this.items = Collections.singleton(item);
        }
    }

    @Override
    public int f() {
        return this.clusterRadius;
    }

    private g.c.c.a.g.a_2 createBounds(g.c.c.a.g.b point, double span) {
        double halfSpan = span / 2.0d;
        double x = point.a;
        double y = point.b;
        return new g.c.c.a.g.a_2(x - halfSpan, x + halfSpan, y - halfSpan, y + halfSpan);
    }

    private double distanceSquared(g.c.c.a.g.b first, g.c.c.a.g.b second) {
        double x1 = first.a;
        double x2 = second.a;
        double y1 = first.b;
        double y2 = second.b;
        return ((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2));
    }

    @Override
    public boolean h(T item) {
        QuadItem quadItem = new QuadItem(item);
        // The set is updated before the tree, so an item already present is never inserted into
        // the tree a second time.
        synchronized (this.quadTree) {
            if (!this.items.add(quadItem)) {
                return false;
            }
            this.quadTree.a(quadItem);
            return true;
        }
    }

    @Override
    public boolean d(T item) {
        QuadItem quadItem = new QuadItem(item);
        synchronized (this.quadTree) {
            // An item that was never added leaves the tree untouched and returns false.
            if (!this.items.remove(quadItem)) {
                return false;
            }
            this.quadTree.d(quadItem);
            return true;
        }
    }

    @Override
    public Collection<T> a() {
        // Returns a copy taken under the monitor; later adds or removes do not change it.
        ArrayList arrayList = new ArrayList();
        synchronized (this.quadTree) {
            for (QuadItem quadItem : this.items) {
                arrayList.add(quadItem.clusterItem);
            }
        }
        return arrayList;
    }

    @Override
    public boolean e(Collection<T> collection) {
        boolean result = false;
        for (T item : collection) {
            if (h(item)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public Set<? extends g.c.c.a.e.a_2<T>> c(float zoom) {
        // Example: zoom 10.7 gives discreteZoom 10 and scaledRadius 70/1024 ≈ 0.0684, so span ≈
        // 0.000267. The search square is that wide, centred on the candidate.
        int discreteZoom = (int) zoom;
        double scaledRadius = ((double) this.clusterRadius) / Math.pow(2.0d, (double) discreteZoom);
        double span = scaledRadius / 256.0d;
        HashSet visitedCandidates = new HashSet();
        HashSet results = new HashSet();
        Map distanceToCluster = new HashMap();
        Map itemToCluster = new HashMap();
        synchronized (this.quadTree) {
            // Candidates come from a HashSet, so which item becomes a cluster's centre depends on
            // iteration order.
            for (QuadItem candidate : getCandidates(this.quadTree, discreteZoom)) {
                // An item already taken into an earlier cluster never starts a cluster of its own.
                if (!visitedCandidates.contains(candidate)) {
                    Collection<QuadItem<T>> clusterItems = this.quadTree.e(createBounds(candidate.point, span));
                    if (clusterItems.size() == 1) {
                        results.add(candidate);
                        visitedCandidates.add(candidate);
                        // A lone item is returned as its own result with distance 0.
                        distanceToCluster.put(candidate, Double.valueOf(0.0d));
                    } else {
                        // The cluster sits at the candidate's position, not at the mean of its
                        // members.
                        g_2 cluster = new g_2(candidate.clusterItem.i());
                        results.add(cluster);
                        for (QuadItem<T> neighbor : clusterItems) {
                            Double existingDistance = (Double) distanceToCluster.get(neighbor);
                            double distance = distanceSquared(neighbor.point, candidate.point);
                            if (existingDistance != null) {
                                // Already in a closer cluster
                                if (existingDistance.doubleValue() < distance) {
                                    continue;
                                }
                                ((g_2) itemToCluster.get(neighbor)).d(neighbor.clusterItem);
                            }
                            distanceToCluster.put(neighbor, Double.valueOf(distance));
                            cluster.c(neighbor.clusterItem);
                            itemToCluster.put(neighbor, cluster);
                        }
                        // Every item found is marked visited, even one that stayed in a closer
                        // cluster.
                        visitedCandidates.addAll(clusterItems);
                    }
                }
            }
        }
        return results;
    }

    protected Collection<QuadItem<T>> getCandidates(g.c.c.a.i.a_2<QuadItem<T>> quadTree, int zoom) {
        // Returns the live set, not a copy. It is iterated while the quadTree monitor is held.
        return this.items;
    }

    @Override
    public void lock() {
        this.lock.writeLock().lock();
    }

    @Override
    public void unlock() {
        this.lock.writeLock().unlock();
    }
}
