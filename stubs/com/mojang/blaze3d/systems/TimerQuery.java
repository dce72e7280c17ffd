// Stand-in for Minecraft's TimerQuery.
package com.mojang.blaze3d.systems;

public class TimerQuery {

	public static class FrameProfile {
	}
}
