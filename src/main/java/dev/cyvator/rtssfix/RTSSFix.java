/*
 * Fabric client entry point whose only work is one startup log line; its static logger is shared
 * with the timer-query mixin.
 */
package dev.cyvator.rtssfix;

import net.fabricmc.api.ClientModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RTSSFix implements ClientModInitializer {

	public static final Logger LOGGER = LoggerFactory.getLogger("rtssfix");

	@Override
	public void onInitializeClient() {
		LOGGER.info("RTSSFix loaded — GlTimerQuery crash protection active.");
	}
}
