package com.example.examplemod;

/** Screen corner the HUD minimap is drawn in. */
public enum FrontlineMinimapCorner {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
}
