/*
 * Has no fields; receivers tell it apart by its class alone.
 */
package com.garrilix.common.event

class RefreshTaskEvent
