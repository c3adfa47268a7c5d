package com.caldabex.android.driver.adapter

/**
 * Provides an interface to manage the item list in an adapter.
 *
 * @param T The type of item stored in the ItemStore.
 */
interface ItemStore<T> {

    /**
     * Updates a given item in the list.
     *
     * @param item The item to update. If the item does not exist in the list, nothing is done.
     */
    fun updateItem(item: T)

    /**
     * Removes a given item from the list.
     *
     * @param item The item to remove. If an item is not in the list, nothing is done.
     * @return The index of the removed item, or -1 if it was not in the list.
     */
    fun removeItem(item: T): Int

    /**
     * Returns the items currently in the list.
     */
    fun getItems(): List<T>
}
