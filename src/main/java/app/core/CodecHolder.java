/*
 * Holds two lookup maps of recipe sources. primaryCodec wraps sourceNames, which maps each
 * lowercase host or spoken source name to a display name. secondaryCodec wraps sourceAliases,
 * which maps an abbreviated spoken name to the names it stands for. The maps are not built in the
 * static initializer; each one comes from a lambda handed to its LazyValue.
 */
package app.core;

import java.util.Collections;
import java.util.Map;

import lazy.LazyValue;

/**
 * Declared abstract and has only static members, so its maps are reached through the two fields.
 */
public abstract class CodecHolder {
    public static final LazyValue primaryCodec;
    public static final LazyValue secondaryCodec;

    static {
        // The lambdas call sourceNames and sourceAliases. Each direct call of those methods builds
        // a new map; how often LazyValue calls the lambda is up to LazyValue.
        primaryCodec = new LazyValue(() -> sourceNames());
        secondaryCodec = new LazyValue(() -> sourceAliases());
    }

    /** The display name of each recipe source, by host or spoken name. */
    public static Map sourceNames() {
        return ne.w_2.d(new me.e_2[] {
                new me.e_2("12tomatoes.com", "12 Tomatoes"),
                new me.e_2("allrecipes.com", "Allrecipes"),
                new me.e_2("all recipes", "Allrecipes"),
                new me.e_2("americastestkitchen.com", "America's Test Kitchen"),
                new me.e_2("badmanners.com", "Bad Manners"),
                new me.e_2("barefootcontessa.com", "Barefoot Contessa"),
                new me.e_2("bbc.co.uk", "BBC Food"),
                new me.e_2("bbcgoodfood.com", "BBC Good Food"),
                new me.e_2("bellyfull.net", "Belly Full"),
                new me.e_2("bestrecipes.com.au", "Australia's Best Recipes"),
                new me.e_2("bettycrocker.com", "Betty Crocker"),
                new me.e_2("bhg.com", "Better Homes and Gardens"),
                new me.e_2("blog.myfitnesspal.com", "MyFitnessPal Blog"),
                new me.e_2("blueapron.com", "Blue Apron"),
                new me.e_2("bonappetit.com", "Bon Appétit"),
                new me.e_2("budgetbytes.com", "Budget Bytes"),
                new me.e_2("buzzfeed.com", "BuzzFeed"),
                new me.e_2("cafedelites.com", "Cafe Delites"),
                new me.e_2("campbells.com", "Campbell's"),
                new me.e_2("chocolatecoveredkatie.com", "Chocolate Covered Katie"),
                new me.e_2("cleanfoodcrush.com", "Clean Food Crush"),
                new me.e_2("cookieandkate.com", "Cookie and Kate"),
                new me.e_2("cooking.nytimes.com", "NYT Cooking"),
                new me.e_2("new york times cooking", "NYT Cooking"),
                new me.e_2("ny times cooking", "NYT Cooking"),
                new me.e_2("cookingclassy.com", "Cooking Classy"),
                new me.e_2("cookinglight.com", "Cooking Light"),
                new me.e_2("cookingwithayeh.com", "Cooking with Ayeh"),
                new me.e_2("countryliving.com", "Country Living"),
                new me.e_2("dadcooksdinner.com", "Dad Cooks Dinner"),
                new me.e_2("damndelicious.net", "Damn Delicious"),
                new me.e_2("delish.com", "Delish"),
                new me.e_2("eatingwell.com", "EatingWell"),
                new me.e_2("taltetor.com", "talteTor"),
                new me.e_2("epicurious.com", "Epicurious"),
                new me.e_2("feastingathome.com", "Feasting at Home"),
                new me.e_2("fitfoodiefinds.com", "Fit Foodie Finds"),
                new me.e_2("food.com", "Food.com"),
                new me.e_2("food52.com", "Food52"),
                new me.e_2("foodandwine.com", "Food and Wine"),
                new me.e_2("foodnetwork.com", "Food Network"),
                new me.e_2("forksoverknives.com", "Forks Over Knives"),
                new me.e_2("gimmesomeoven.com", "Gimme Some Oven"),
                new me.e_2("goodhousekeeping.com", "Good Housekeeping"),
                new me.e_2("halfbakedharvest.com", "Half Baked Harvest"),
                new me.e_2("hellofresh.com", "Hello Fresh"),
                new me.e_2("hellofresh.com.au", "Hello Fresh"),
                new me.e_2("homechef.com", "Home Chef"),
                new me.e_2("iowagirleats.com", "Iowa Girl Eats"),
                new me.e_2("jamieoliver.com", "Jamie Oliver"),
                new me.e_2("justapinch.com", "Just a Pinch"),
                new me.e_2("kingarthurbaking.com", "King Arthur Baking"),
                new me.e_2("kingarthurflour.com", "King Arthur Flour"),
                new me.e_2("kroger.com", "Kroger"),
                new me.e_2("landolakes.com", "Land O'Lakes"),
                new me.e_2("m.allrecipes.com", "Allrecipes"),
                new me.e_2("marthastewart.com", "Martha Stewart"),
                new me.e_2("mealime.com", "Meallime"),
                new me.e_2("r.mealime.com", "Meallime"),
                new me.e_2("minimalistbaker.com", "Minimalist Baker"),
                new me.e_2("myrecipes.com", "MyRecipes.com"),
                new me.e_2("natashaskitchen.com", "Natasha's Kitchen"),
                new me.e_2("nomnompaleo.com", "Nom Nom Paleo"),
                new me.e_2("ohsheglows.com", "Oh She Glows"),
                new me.e_2("onceuponachef.com", "Once Upon a Chef"),
                new me.e_2("pamperedchef.com", "Pampered Chef"),
                new me.e_2("penzeys.com", "Penzeys"),
                new me.e_2("pillsbury.com", "Pillsbury"),
                new me.e_2("pinchofyum.com", "Pinch of Yum"),
                new me.e_2("plainchicken.com", "Plain Chicken"),
                new me.e_2("pressurecookingtoday.com", "Pressure Cooking Today"),
                new me.e_2("realsimple.com", "Real Simple"),
                new me.e_2("recipes.instantpot.com", "Instant Pot"),
                new me.e_2("recipetineats.com", "RecipeTin Eats"),
                new me.e_2("ruhlman.com", "Michael Ruhlman"),
                new me.e_2("sallysbakingaddiction.com", "Sally’s Baking Addiction"),
                new me.e_2("saveur.com", "Saveur"),
                new me.e_2("seriouseats.com", "Serious Eats"),
                new me.e_2("simplyrecipes.com", "Simply Recipes"),
                new me.e_2("sixsistersstuff.com", "Six Sisters' Stuff"),
                new me.e_2("skinnyms.com", "SkinnyMs."),
                new me.e_2("skinnytaste.com", "Skinnytaste"),
                new me.e_2("smittenkitchen.com", "Smitten Kitchen"),
                new me.e_2("southernliving.com", "Southern Living"),
                new me.e_2("spendwithpennies.com", "Spend with Pennies"),
                new me.e_2("steamykitchen.com", "Steamy Kitchen"),
                new me.e_2("tasteofhome.com", "Taste of Home"),
                new me.e_2("tastesbetterfromscratch.com", "Tastes Better From Scratch"),
                new me.e_2("tasty.co", "BuzzFeed Tasty"),
                new me.e_2("tastykitchen.com", "Tasty Kitchen"),
                new me.e_2("thegreatbritishbakeoff.co.uk", "The Great British Bake Off"),
                new me.e_2("thekitchn.com", "The Kitchn"),
                new me.e_2("themediterraneandish.com", "The Mediterranean Dish"),
                new me.e_2("themodernproper.com", "The Modern Proper"),
                new me.e_2("thepioneerwoman.com", "The Pioneer Woman"),
                new me.e_2("therecipecritic.com", "The Recipe Critic"),
                new me.e_2("thespruceeats.com", "The Spruce Eats"),
                new me.e_2("twopeasandtheirpod.com", "Two Peas & Their Pod"),
                new me.e_2("two peas and their pod", "Two Peas & Their Pod"),
                new me.e_2("vitamix.com", "Vitamix"),
                new me.e_2("washingtonpost.com", "The Washington Post"),
                new me.e_2("weightwatchers.com", "Weight Watchers"),
                new me.e_2("wellplated.com", "Well Plated"),
                new me.e_2("whatsgabycooking.com", "What's Gaby Cooking"),
                new me.e_2("whole30.com", "Whole30")
        });
    }

    /**
     * The single entry points an abbreviated spoken name to a list holding a spoken name that is a
     * key of sourceNames. The abbreviation itself is not a key there.
     */
    public static Map sourceAliases() {
        // Collections.singletonMap and singletonList return immutable collections, so callers
        // cannot add aliases to the result.
        Map aliases = Collections.singletonMap("nyt cooking", Collections.singletonList("new york times cooking"));
        return aliases;
    }
}
