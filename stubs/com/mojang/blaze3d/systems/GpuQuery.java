// Stand-in for Minecraft's GPU query.
package com.mojang.blaze3d.systems;

import java.util.OptionalLong;

public interface GpuQuery {

	OptionalLong getValue();
}
