/*
 * Renders bridge egg entities with the inherited renderer unchanged, and the constructor only
 * forwards the context.
 */
package com.milaria.client;

import com.milaria.item.BridgeEggEntity;

import net.minecraft.class_5617;
import net.minecraft.class_953;

public class BridgeEggRenderer extends class_953<BridgeEggEntity> {

    public BridgeEggRenderer(class_5617.class_5618 context) {
        super(context);
    }
}
