// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.function.BiConsumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    public final Supplier<ItemStack> icon;
    public final Component title;
    public final BiConsumer<Object, Output> displayItems;

    private CreativeModeTab(Builder builder) {
        this.icon = builder.icon;
        this.title = builder.title;
        this.displayItems = builder.displayItems;
    }

    public static Builder builder() { return new Builder(); }

    public interface Output {
        void m_246326_(Item item);
    }

    public static class Builder {
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private Component title = Component.m_237113_("");
        /**
         * Display parameters are a plain Object here, while the game passes its own
         * display-parameters type.
         */
        private BiConsumer<Object, Output> displayItems = (parameters, output) -> { };

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257501_(BiConsumer<Object, Output> displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
