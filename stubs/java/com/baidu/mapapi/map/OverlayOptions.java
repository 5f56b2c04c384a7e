package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's OverlayOptions: what to add to a map. The only kind here is
 * MarkerOptions, so every overlay added becomes a Marker.
 */
public abstract class OverlayOptions {

    abstract Marker newMarker();
}
