/*
 * Groups map items into distance-based clusters. Each added item is wrapped in a QuadItem that
 * projects its position into a unit square, and the wrapper is kept both in a set (for membership
 * and iteration) and in a point quadtree (for range search). Add, remove and clear change the set
 * and the tree together while holding the quadTree monitor, so the two stay in step. getClusters
 * walks the stored items and searches a zoom-sized square around each item not yet absorbed. It
 * returns an item with no neighbors as its own cluster; otherwise it builds a StaticCluster,
 * moving each item to whichever center is nearest.
 */
package com.caldabex.android.driver.utils.cluster;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.StaticCluster;
import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.projection.SphericalMercatorProjection;
import com.google.maps.android.quadtree.PointQuadTree;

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
 * The cluster radius is scaled by zoom in getClusters(float), so it is given at zoom 0 and shrinks by half
 * per zoom level.
 */
public class QuadtreeClusterer<T extends ClusterItem> implements Algorithm<T> {
    /**
     * A world width of 1.0 puts every projected position in the unit square, which matches the
     * 0..1 bounds the quadtree is created with.
     */
    private static final SphericalMercatorProjection PROJECTION = new SphericalMercatorProjection(1.0);
    /**
     * Holds the same QuadItems as quadTree; it answers membership through QuadItem equality and
     * supplies the candidate order for getClusters.
     */
    private final Collection<QuadItem<T>> items = new HashSet();
    private final PointQuadTree<QuadItem<T>> quadTree = new PointQuadTree<>(0.0d, 1.0d, 0.0d, 1.0d);
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private int clusterRadius = 70;

    /**
     * Wraps one item together with its projected point, so it can live in the quadtree and also be
     * returned directly as a one-item cluster from getClusters.
     */
    static class QuadItem<T extends ClusterItem> implements PointQuadTree.Item, Cluster<T> {
        private final T clusterItem;
        private final LatLng position;
        private final Point point;
        private Set<T> items;

        @Override
        public int getSize() {
            return 1;
        }

        @Override
        public Point getPoint() {
            return this.point;
        }

        @Override
        public Set<T> getItems() {
            return this.items;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality and hash go only by the wrapped item, so removeItem can build a fresh
            // wrapper to find the stored one, and the set rejects a second add of the same item.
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
        public LatLng getPosition() {
            return this.position;
        }

        private QuadItem(T item) {
            this.clusterItem = item;
            this.position = item.getPosition();
            this.point = QuadtreeClusterer.PROJECTION.toPoint(this.position);
            this.items = Collections.singleton(item);
        }
    }

    @Override
    public int getMaxDistanceBetweenClusteredItems() {
        return this.clusterRadius;
    }

    private Bounds createBounds(Point point, double span) {
        double halfSpan = span / 2.0d;
        double x = point.x;
        double y = point.y;
        return new Bounds(x - halfSpan, x + halfSpan, y - halfSpan, y + halfSpan);
    }

    /**
     * Squared Euclidean distance in projected units; getClusters only compares these values, so no
     * square root is taken.
     */
    private double distanceSquared(Point first, Point second) {
        double x1 = first.x;
        double x2 = second.x;
        double y1 = first.y;
        double y2 = second.y;
        return ((x1 - x2) * (x1 - x2)) + ((y1 - y2) * (y1 - y2));
    }

    @Override
    public boolean addItem(T item) {
        QuadItem quadItem = new QuadItem(item);
        synchronized (this.quadTree) {
            // The set's add result decides whether the tree is touched, so a duplicate never
            // enters the tree twice.
            if (!this.items.add(quadItem)) {
                return false;
            }
            this.quadTree.add(quadItem);
            return true;
        }
    }

    @Override
    public boolean removeItem(T item) {
        QuadItem quadItem = new QuadItem(item);
        synchronized (this.quadTree) {
            if (!this.items.remove(quadItem)) {
                return false;
            }
            this.quadTree.remove(quadItem);
            return true;
        }
    }

    @Override
    public Collection<T> getItems() {
        // Copies the wrapped items into a new list under the monitor, so later adds or removes
        // don't change the returned list.
        ArrayList arrayList = new ArrayList();
        synchronized (this.quadTree) {
            for (QuadItem quadItem : this.items) {
                arrayList.add(quadItem.clusterItem);
            }
        }
        return arrayList;
    }

    @Override
    public boolean addItems(Collection<T> collection) {
        // True when at least one item was new; each addItem takes the monitor on its own, so other
        // threads can see a partly added batch.
        boolean result = false;
        for (T item : collection) {
            if (addItem(item)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void clearItems() {
        synchronized (this.quadTree) {
            this.items.clear();
            this.quadTree.clear();
        }
    }

    @Override
    public boolean updateItem(T item) {
        // Java monitors are reentrant, so the nested synchronized blocks in removeItem and addItem
        // don't deadlock, and holding the monitor across both calls hides the moment the item is
        // absent. An item that was not stored is not added, and false is returned.
        synchronized (this.quadTree) {
            return removeItem(item) && addItem(item);
        }
    }

    @Override
    public boolean removeItems(Collection<T> collection) {
        boolean result = false;
        for (T item : collection) {
            if (removeItem(item)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void setMaxDistanceBetweenClusteredItems(int maxDistance) {
        this.clusterRadius = maxDistance;
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(float zoom) {
        int discreteZoom = (int) zoom;
        // With the default radius 70 at zoom 2.7 (truncated to 2): 70 / 4 = 17.5, then / 256 gives
        // a span of about 0.0684, searched as ±0.0342 around each candidate.
        double scaledRadius = ((double) this.clusterRadius) / Math.pow(2.0d, (double) discreteZoom);
        double span = scaledRadius / 256.0d;
        HashSet visitedCandidates = new HashSet();
        HashSet results = new HashSet();
        Map distanceToCluster = new HashMap();
        Map itemToCluster = new HashMap();
        synchronized (this.quadTree) {
            // Candidates come in the set's hash order, so which item becomes a cluster center
            // depends on that order; items already swept into an earlier cluster are skipped.
            for (QuadItem candidate : getCandidates(this.quadTree, discreteZoom)) {
                if (!visitedCandidates.contains(candidate)) {
                    Collection<QuadItem<T>> clusterItems = this.quadTree.search(createBounds(candidate.point, span));
                    // The candidate is in the tree at the center of its own search box, so a
                    // result of size 1 means no neighbor; the QuadItem itself is returned as a
                    // size-1 cluster at distance 0.
                    if (clusterItems.size() == 1) {
                        results.add(candidate);
                        visitedCandidates.add(candidate);
                        distanceToCluster.put(candidate, Double.valueOf(0.0d));
                    } else {
                        // Each found item, the candidate included at distance 0, joins this
                        // cluster unless it already sits in one whose center is strictly closer.
                        // On a tie or a farther earlier center, it is taken out of the old
                        // StaticCluster and moved here.
                        StaticCluster<T> cluster = new StaticCluster<>(candidate.clusterItem.getPosition());
                        results.add(cluster);
                        for (QuadItem<T> neighbor : clusterItems) {
                            Double existingDistance = (Double) distanceToCluster.get(neighbor);
                            double distance = distanceSquared(neighbor.point, candidate.point);
                            if (existingDistance != null) {
                                // Already in a closer cluster
                                if (existingDistance.doubleValue() < distance) {
                                    continue;
                                }
                                ((StaticCluster<T>) itemToCluster.get(neighbor)).remove(neighbor.clusterItem);
                            }
                            distanceToCluster.put(neighbor, Double.valueOf(distance));
                            cluster.add(neighbor.clusterItem);
                            itemToCluster.put(neighbor, cluster);
                        }
                        // All found items are marked visited, including ones kept by a closer
                        // cluster, so none of them starts a cluster later.
                        visitedCandidates.addAll(clusterItems);
                    }
                }
            }
        }
        return results;
    }

    /**
     * Hook for subclasses; this version makes every stored item a candidate and ignores the tree
     * and zoom.
     */
    protected Collection<QuadItem<T>> getCandidates(PointQuadTree<QuadItem<T>> quadTree, int zoom) {
        return this.items;
    }

    @Override
    public void lock() {
        // Takes the write side of the ReentrantReadWriteLock; unlock must be called by the same
        // thread, or it throws IllegalMonitorStateException.
        this.lock.writeLock().lock();
    }

    @Override
    public void unlock() {
        this.lock.writeLock().unlock();
    }
}
