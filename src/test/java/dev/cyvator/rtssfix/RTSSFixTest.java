/*
 * Tests the client entrypoint's load message and the timer-query mixin's failure handling,
 * reaching the mixin's field and handler by reflection.
 */
package dev.cyvator.rtssfix;

import static org.junit.Assert.*;

import com.mojang.blaze3d.systems.GpuQuery;

import dev.cyvator.rtssfix.mixin.TimerQueryFrameProfileMixin;

import java.io.*;

import org.junit.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class RTSSFixTest {

	@Test
	public void clientStartLogsLoadLine() {
		var out = new ByteArrayOutputStream();
		var err = System.err;
		// Redirects stderr into a buffer so the load line can be checked, then restores it.
		System.setErr(new PrintStream(out));
		new RTSSFix().onInitializeClient();
		System.setErr(err);
		assertTrue(out.toString().contains("RTSSFix loaded"));
	}

	@Test
	public void failingQueryIsCancelledOnce() throws Exception {
		var mixin = new TimerQueryFrameProfileMixin() {};
		var query = TimerQueryFrameProfileMixin.class.getDeclaredField("gpuQuery");
		query.setAccessible(true);
		// The query's getValue always throws, forcing the handler's failure path.
		query.set(mixin, (GpuQuery) () -> { throw new IllegalStateException(); });
		var get = TimerQueryFrameProfileMixin.class.getDeclaredMethod("rtssfix$safeGet", CallbackInfoReturnable.class);
		get.setAccessible(true);
		// The true flag makes the callback cancellable.
		var cir = new CallbackInfoReturnable<Long>("get", true);
		get.invoke(mixin, cir);
		assertEquals(Long.valueOf(-1L), cir.getReturnValue());
		// A fresh callback checks that the second failing call is no longer cancelled.
		cir = new CallbackInfoReturnable<Long>("get", true);
		get.invoke(mixin, cir);
		assertFalse(cir.isCancelled());
	}
}
