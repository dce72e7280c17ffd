/*
 * Hooks the start of the frame profile's get(), probing the GPU query while no result is stored;
 * if that read throws IllegalStateException, it stores and returns -1 so the original get() body
 * never runs.
 */
package dev.cyvator.rtssfix.mixin;

import com.mojang.blaze3d.systems.GpuQuery;
import com.mojang.blaze3d.systems.TimerQuery;

import dev.cyvator.rtssfix.RTSSFix;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TimerQuery.FrameProfile.class)
public abstract class TimerQueryFrameProfileMixin {

	@Shadow private GpuQuery gpuQuery;
	@Shadow private long timerResult;

	@Inject(
		method = "get",
		at = @At("HEAD"),
		cancellable = true
	)
	private void rtssfix$safeGet(CallbackInfoReturnable<Long> cir) {
		try {
			// Probe the query up front so a failing read is caught here instead of crashing in get()
			if (this.timerResult == 0L) {
				this.gpuQuery.getValue();
			}
		} catch (IllegalStateException e) {
			RTSSFix.LOGGER.warn("RTSSFix: Caught GpuQuery crash (RTSS interference) — skipping frame timing.");
			// Storing -1 makes later get() calls skip the probe, because the probe only runs while
			// timerResult is 0.
			this.timerResult = -1L;
			cir.setReturnValue(-1L);
		}
	}
}
