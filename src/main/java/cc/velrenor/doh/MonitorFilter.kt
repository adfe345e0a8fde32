package cc.velrenor.doh

/** Which queries the monitor shows. */
enum class MonitorFilter { ALL, BLOCKED, ERRORS }
