// Stand-in for the game's ItemStack: an item with a count and damage; a damageable item breaks past its max damage.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item) { this.item = item; this.count = item == null ? 0 : 1; }

    public boolean func_190926_b() { return item == null || count <= 0; }
    public Item func_77973_b() { return item; }
    public int getItemDamage() { return damage; }

    public void func_77972_a(int amount, EntityLivingBase user) {
        // The game spares a creative player's item; this stub damages it too.
        if (item.maxDamage > 0 && (damage += amount) > item.maxDamage) count = 0;
    }
}
