/*
 * Builds the server config spec with two boolean options, both false by default: one in a
 * "permissions" section and one in an "altar" section. The static block constructs Server before
 * calling build(), so the options defined in Server's constructor are part of the spec.
 */
package com.syranix.syranix.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfigs {

    public static final ForgeConfigSpec SERVER_SPEC;
    public static final Server SERVER;

    static {
        final var SERVER_BUILDER = new ForgeConfigSpec.Builder();
        SERVER = new Server(SERVER_BUILDER);
        SERVER_SPEC = SERVER_BUILDER.build();
    }

    public static class Server {
        public final ForgeConfigSpec.BooleanValue orbsRequireOp;
        public final ForgeConfigSpec.BooleanValue altarCountdownUsesChat;

        public Server(ForgeConfigSpec.Builder builder) {
            // Each push opens a named section for the keys that follow and must be matched by a
            // pop.
            builder.push("permissions");
            orbsRequireOp = builder
                    .comment("Require server OP to use Barrier Orbs")
                    .define("orbsRequireOp", false);
            builder.pop();

            builder.push("altar");
            altarCountdownUsesChat = builder
                    .comment("Broadcast altar countdown updates in chat to all players")
                    .define("altarCountdownUsesChat", false);
            builder.pop();
        }
    }
}
