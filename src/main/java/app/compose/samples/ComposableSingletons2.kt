/*
 * Holds singleton composable lambdas that build column and row layout nodes filled with text
 * fields, calling the Composer directly. The lambdas reach each other at composition time:
 * iconContent wraps buttonContent in BackgroundSurface, and buttonContent puts listContent inside
 * app.ui.Surface. In the same way, iconContentTwo reaches itemListContent through cardContent.
 * listContent, itemListContent and fieldsColumnContent each open a chain of groups, create or
 * reuse a layout node, push its measure policy and ambient values, apply the modifier and emit
 * children, then close every group in reverse order. Their only shared inputs are fieldSpecs, read
 * on every non-skipped run, and the Composer passed in.
 */
package app.compose.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import ui.theme.BackgroundSurface

// Singleton composable lambdas used as content slots; each one skips when its input has not changed.
internal object ComposableSingletons2 {

    /**
     * When the changed flags masked with 11 equal 2 and the composer is skipping, only
     * skipToGroupEnd runs. Any other run emits app.ui.Surface with itemListContent as its content,
     * which makes this lambda the middle link between iconContentTwo and the field column.
     */
    val cardContent = composableLambdaInstance(-985558107, false, { composer: Composer, i: Int ->
        if ((i and 11) != 2 || !composer.skipping) {
            // itemListContent is read from the object when this body runs, not when cardContent is
            // initialized. Its later declaration therefore does not matter, as long as nothing
            // invokes these lambdas while the object is still being initialized.
            app.ui.Surface(null, null, 0L, 0L, null, 0.0f, ComposableSingletons2.itemListContent, composer, 1572864, 63);
            return@composableLambdaInstance
        }
        composer.skipToGroupEnd();
    });

    /**
     * Emits nothing in either branch: a run that is not skipped returns at once, and a skipped run
     * only calls skipToGroupEnd.
     */
    val emptyContent = composableLambdaInstance(-985539619, false, { composer: Composer, i: Int ->
        if ((i and 11) != 2 || !composer.skipping) {
            return@composableLambdaInstance
        }
        composer.skipToGroupEnd();
    });

    /**
     * Builds a full-width column with 8dp of padding on each side and places app.ui.Surface around
     * it through buttonContent; the column holds one 16dp spacer and one LabeledTextField per
     * entry of fieldSpecs, then a trailing spacer.
     */
    val listContent = composableLambdaInstance(-985557128, false, { composer: Composer, i: Int ->
        if ((i and 11) != 2 || !composer.skipping) {
            val modifier = Modifier.fillMaxWidth().padding(
                horizontal = 8.dp
            );
            // The starts here open the layout group, the node-setup group, the reusable node, two
            // content groups and the loop group, and the ends below close them in exactly the
            // reverse order; adding or moving a start without its matching end breaks the group
            // nesting.
            composer.startReplaceableGroup(-1113030915);
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0);
            composer.startReplaceableGroup(1376089394);
            // Density, layout direction and view configuration are read from the composition
            // locals at this point, so the node gets the values in effect for this subtree.
            val density: Density = composer.consume(LocalDensity);
            val layoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection);
            val viewConfiguration = composer.consume(LocalViewConfiguration);
            // The ComposeUiNode companion supplies both the node factory and the four property
            // setters that the updater uses below.
            val ktxAnonymousClassUtil = ComposeUiNode.Companion;
            val constructor: () -> ComposeUiNode = ktxAnonymousClassUtil.Constructor;
            val materializerOf = androidx.compose.ui.layout.materializerOf(modifier);
            // Checks that the composer's applier is an Applier before any node is created, and
            // calls invalidApplier otherwise.
            if (composer.applier !is Applier<*>) {
                invalidApplier();
            }
            composer.startReusableNode();
            // On first composition (inserting) a new node is built from the companion's
            // Constructor; on recomposition the node already at this position is taken over with
            // useNode.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // Each Updater.set keeps its value with the node and runs the setter only when
            // inserting or when the value differs from the stored one, so an unchanged density or
            // policy leaves the node untouched.
            val updater = Updater<ComposeUiNode>(composer);
            updater.set(measurePolicy, ktxAnonymousClassUtil.SetMeasurePolicy);
            updater.set(density, ktxAnonymousClassUtil.SetDensity);
            updater.set(layoutDirection, ktxAnonymousClassUtil.SetLayoutDirection);
            updater.set(viewConfiguration, ktxAnonymousClassUtil.SetViewConfiguration);
            composer.enableReusing();
            // Applies the padded full-width modifier to the node through a SkippableUpdater, after
            // the four properties have been set.
            materializerOf.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(276693625);
            val ktxAnonymousClassUtil2 = ColumnScopeInstance;
            composer.startReplaceableGroup(1984746378);
            // For n entries this emits n spacer-and-field pairs, plus the one trailing spacer
            // after the loop. For example, 3 entries give 4 spacers and 64dp of gaps, while an
            // empty fieldSpecs leaves only the trailing 16dp spacer.
            for (fieldSpec in fieldSpecs) {
                Spacer(
                    Modifier.height(16.dp),
                    composer,
                    6
                );
                val inputState = fieldSpec.inputState;
                LabeledTextField(fieldSpec.label, Modifier.fillMaxWidth(),
                    inputState, null, 0L, null, null, null, null, null, false,
                    composer, 560, 0, 2040);
            }
            // Closes the loop group before the trailing spacer, so that spacer sits outside the
            // part whose length follows fieldSpecs.
            composer.endReplaceableGroup();
            Spacer(Modifier.height(16.dp), composer, 6);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // endNode closes the node begun by startReusableNode; the node-setup and layout groups
            // that are still open are closed after it.
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            return@composableLambdaInstance
        }
        composer.skipToGroupEnd();
    });

    /**
     * Performs the same column build as listContent under its own loop group key, but turns each
     * entry into a TextFieldWithSupportText; cardContent places it inside app.ui.Surface.
     */
    val itemListContent = composableLambdaInstance(-985558084, false, { composer: Composer, i: Int ->
        if ((i and 11) != 2 || !composer.skipping) {
            val modifier = Modifier.fillMaxWidth().padding(
                horizontal = 8.dp
            );
            composer.startReplaceableGroup(-1113030915);
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0);
            composer.startReplaceableGroup(1376089394);
            val density: Density = composer.consume(LocalDensity);
            val layoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection);
            val viewConfiguration = composer.consume(LocalViewConfiguration);
            val ktxAnonymousClassUtil = ComposeUiNode.Companion;
            val constructor: () -> ComposeUiNode = ktxAnonymousClassUtil.Constructor;
            val materializerOf = androidx.compose.ui.layout.materializerOf(modifier);
            if (composer.applier !is Applier<*>) {
                invalidApplier();
            }
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            val updater = Updater<ComposeUiNode>(composer);
            updater.set(measurePolicy, ktxAnonymousClassUtil.SetMeasurePolicy);
            updater.set(density, ktxAnonymousClassUtil.SetDensity);
            updater.set(layoutDirection, ktxAnonymousClassUtil.SetLayoutDirection);
            updater.set(viewConfiguration, ktxAnonymousClassUtil.SetViewConfiguration);
            composer.enableReusing();
            materializerOf.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(276693625);
            val ktxAnonymousClassUtil2 = ColumnScopeInstance;
            composer.startReplaceableGroup(1891686129);
            for (fieldSpec in fieldSpecs) {
                Spacer(Modifier.height(16.dp), composer, 6);
                val inputState = fieldSpec.inputState;
                TextFieldWithSupportText(fieldSpec.label, Modifier.fillMaxWidth(),
                    inputState, null, false, null, null, 0, null,
                    null, null, null, false, composer, 560, 0, 8184);
            }
            composer.endReplaceableGroup();
            Spacer(Modifier.height(16.dp), composer, 6);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            return@composableLambdaInstance
        }
        composer.skipToGroupEnd();
    });

    /**
     * The condition is inverted here, so the skip branch comes first. Any other run wraps
     * buttonContent in BackgroundSurface, which leads through app.ui.Surface to listContent.
     */
    val iconContent = composableLambdaInstance(-985557174, false, { composer: Composer, i: Int ->
        if (!((i and 11) != 2 || !composer.skipping)) {
            composer.skipToGroupEnd();

        } else {
            BackgroundSurface(buttonContent, composer, 6);
        }
    });

    /**
     * Works like iconContent, but its chain runs through cardContent to itemListContent, so the
     * column shows TextFieldWithSupportText rather than LabeledTextField.
     */
    val iconContentTwo = composableLambdaInstance(-985558130, false, { composer: Composer, i: Int ->
        if (!((i and 11) != 2 || !composer.skipping)) {
            composer.skipToGroupEnd();
        } else {
            BackgroundSurface(cardContent, composer, 6);
        }
    });

    /**
     * Places listContent inside app.ui.Surface and passes null, zero or 0.0f for every other
     * Surface argument given here.
     */
    val buttonContent = composableLambdaInstance(-985557151, false, { composer: Composer, i: Int ->
        if (!((i and 11) != 2 || !composer.skipping)) {
            composer.skipToGroupEnd();
        } else {
            app.ui.Surface(null, null,
                0L, 0L, null, 0.0f, listContent, composer, 1572864, 63);
        }
    });

    /**
     * placeholderA, placeholderB and placeholderC share one body that emits nothing: a non-skipped
     * run returns, and a skipped run calls skipToGroupEnd.
     */
    val placeholderA = composableLambdaInstance(-985544454, false, { composer: Composer, i: Int ->
        if ((i and 11) != 2 || !composer.skipping) return@composableLambdaInstance else composer.skipToGroupEnd()
    });

    val placeholderB = composableLambdaInstance(-985549402, false, { composer: Composer, i: Int ->
        if ((i and 11) != 2 || !composer.skipping) return@composableLambdaInstance else composer.skipToGroupEnd()
    });

    val placeholderC = composableLambdaInstance(-985554309, false, { composer: Composer, i: Int ->
        if ((i and 11) != 2 || !composer.skipping) return@composableLambdaInstance else composer.skipToGroupEnd()
    });

    /**
     * Builds the same padded column of TextFieldWithSupportText entries as itemListContent, then
     * nests inside it a 75dp-high row holding two fields labelled FIELD1 and FIELD2.
     */
    val fieldsColumnContent = composableLambdaInstance(-985550999, false, { composer: Composer, i: Int ->
        if (((i and 11) != 2 || !composer.skipping)) {
            val modifier = Modifier.fillMaxWidth().padding(
                horizontal = 8.dp
            );
            composer.startReplaceableGroup(-1113030915);
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0);
            composer.startReplaceableGroup(1376089394);
            val density: Density = composer.consume(LocalDensity);
            val layoutDirection: LayoutDirection = composer.consume(LocalLayoutDirection);
            val viewConfiguration = composer.consume(LocalViewConfiguration);
            val ktxAnonymousClassUtil = ComposeUiNode.Companion;
            val factory: () -> ComposeUiNode = ktxAnonymousClassUtil.Constructor;
            val materializerOf = androidx.compose.ui.layout.materializerOf(modifier);
            if (composer.applier !is Applier<*>) {
                invalidApplier();
            }
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            val updater = Updater<ComposeUiNode>(composer);
            updater.set(measurePolicy, ktxAnonymousClassUtil.SetMeasurePolicy);
            updater.set(density, ktxAnonymousClassUtil.SetDensity);
            updater.set(layoutDirection, ktxAnonymousClassUtil.SetLayoutDirection);
            updater.set(viewConfiguration, ktxAnonymousClassUtil.SetViewConfiguration);
            composer.enableReusing();
            materializerOf.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(276693625);
            val ktxAnonymousClassUtil2 = ColumnScopeInstance;
            composer.startReplaceableGroup(1860665037);
            for (fieldSpec in fieldSpecs) {
                Spacer(Modifier.height(16.dp), composer, 6);
                val inputState = fieldSpec.inputState;
                TextFieldWithSupportText(fieldSpec.label, Modifier.fillMaxWidth(),
                    inputState, null, false, null, null, 0, null,
                    null, null, null, false, composer, 560, 0, 8184);
            }
            composer.endReplaceableGroup();
            Spacer(Modifier.height(16.dp), composer, 6);
            // The row has a fixed 75dp height and takes the column's full inner width. With a
            // parent 400dp wide, the column's 8dp padding on each side leaves 384dp for the row.
            val fillMaxWidth = Modifier.height(75.dp).fillMaxWidth();
            val start: Arrangement.Horizontal = Arrangement.Start;
            composer.startReplaceableGroup(-1989997165);
            // The row node goes through the same group, node and updater steps as the column,
            // opened while the column's content groups are still open.
            val measurePolicy2 = rowMeasurePolicy(start, Alignment.Top,
                composer, 6);
            composer.startReplaceableGroup(1376089394);
            val density2: Density = composer.consume(LocalDensity);
            val layoutDirection2: LayoutDirection = composer.consume(LocalLayoutDirection);
            val viewConfiguration2 = composer.consume(LocalViewConfiguration);
            // Takes the same companion Constructor that built the column, so both nodes come from
            // one factory.
            val constructor2: () -> ComposeUiNode = ktxAnonymousClassUtil.Constructor;
            val materializerOf2 = androidx.compose.ui.layout.materializerOf(fillMaxWidth);
            if (composer.applier !is Applier<*>) {
                invalidApplier();
            }
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            val updater2 = Updater<ComposeUiNode>(composer);
            updater2.set(measurePolicy2, ktxAnonymousClassUtil.SetMeasurePolicy);
            updater2.set(density2, ktxAnonymousClassUtil.SetDensity);
            updater2.set(layoutDirection2, ktxAnonymousClassUtil.SetLayoutDirection);
            updater2.set(viewConfiguration2, ktxAnonymousClassUtil.SetViewConfiguration);
            composer.enableReusing();
            materializerOf2.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-326682362);
            val ktxAnonymousClassUtil3 = RowScopeInstance;
            // Both fields carry weight 1.0f, so they split equally the row width left after the
            // 16dp spacer; in a 384dp row each gets (384 - 16) / 2 = 184dp.
            TextFieldWithSupportText("FIELD1",
                with(ktxAnonymousClassUtil3) {
                    Modifier.weight(1.0f)
                }, null, null, false, null, null, 0, null, null, null, null, false,
                composer, 6, 0, 8188);
            Spacer(Modifier.width(16.dp), composer, 6);
            TextFieldWithSupportText("FIELD2",
                with(ktxAnonymousClassUtil3) { Modifier.weight(1.0f) }, null, null, false, null, null, 0, null, null, null, null, false,
                composer, 6, 0, 8188);
            // The closing calls run in strict reverse of the opens. The row's content groups close
            // first, then its node, then its setup and layout groups, and after those the column's
            // two content groups.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // This endNode belongs to the column node begun earlier, since the row's node was
            // already closed above; the column's setup and layout groups follow.
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            return@composableLambdaInstance
        }
        // A skipped run leaves the whole column, row included, as it was last composed.
        composer.skipToGroupEnd();
    });

}
