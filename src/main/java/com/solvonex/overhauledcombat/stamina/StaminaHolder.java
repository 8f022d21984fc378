/*
 * Lets a player object carry its own stamina and food-effect data, reached by casting the player
 * to this interface.
 */
package com.solvonex.overhauledcombat.stamina;

import com.solvonex.overhauledcombat.food.FoodEffectsData;

public interface StaminaHolder {
    StaminaData overhauledcombat$getStaminaData();
    void overhauledcombat$setStaminaData(StaminaData data);
    
    FoodEffectsData overhauledcombat$getFoodEffectsData();
    void overhauledcombat$setFoodEffectsData(FoodEffectsData effectsData);
}
