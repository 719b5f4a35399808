package app.storage

/** Where a store keeps its values: the key-value store named [namespace] (e.g. one per country's cookies). */
class StorageConfig(val namespace: String)
