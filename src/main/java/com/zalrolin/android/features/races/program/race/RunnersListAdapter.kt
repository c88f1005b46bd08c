/*
 * Shows race runners in a RecyclerView, with stable ids from runnerId and diffing by
 * RunnersListDiffer. Each display setting is a property whose setter, on a real change, notifies
 * every item with a payload naming what to rebind. onBindViewHolder runs a full bindAll when no
 * payload arrives; otherwise it sends each payload, or each element of a list payload, through
 * handleChangeType to the matching holder method. The differ is kept informed of the program
 * section, trends and comments settings. Click and checkbox callbacks are registered again on
 * every bind, so they refer to the runner bound at that time.
 */
package com.zalrolin.android.features.races.program.race

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.bet.BetModifier
import app.racing.Runner
import app.racing.collectRunnerNotes
import app.ui.binding.RunnerViewHolderBinding
import com.zalrolin.android.data.enums.ProgramSection
import com.zalrolin.android.data.enums.SortOrder
import com.zalrolin.android.data.enums.TrackType

class RunnersListAdapter(
        private val trackType: TrackType,
        private val listDiffer: RunnersListDiffer = RunnersListDiffer(trackType),
        private val onRunnerClicked: (runner: Runner, trackType: TrackType) -> Unit = { _, _ -> },
        private val onRunnerSelectionToggled: (runner: Runner, isSelected: Boolean, wagerIndex: Int, runnerNotes: List<String>) -> Unit = { _, _, _, _ -> }
) : ListAdapter<Runner, RunnerViewHolder>(listDiffer) {

    // Payload tags naming which part of a row to rebind; a payload may also be a list of them.
    enum class RunnersListChangeType {
        BASIC_INFO,
        ODDS,
        MED_EQUIPMENT,
        JOCKEY_TRAINER,
        GREYHOUND,
        SPEED_INFO,
        CLASS_INFO,
        PACE_INFO,
        ANGLES_INFO,
        SECTION_VIEW,
        SELECTED_RUNNERS,
        TRENDS,
        COMMENTS
    }

    // A change rebinds every row fully, since this flag feeds several holder methods.
    var isWageringEnabled: Boolean = true
        set(value) {
            if (value != field) {
                field = value
                notifyDataSetChanged()
            }
        }

    var programSection: ProgramSection = ProgramSection.BASIC
        set(value) {
            if (value != field) {
                field = value
                // The differ learns the new section before the rows are notified.
                listDiffer.setProgramSection(value)
                notifyItemRangeChanged(0, itemCount, RunnersListChangeType.SECTION_VIEW)
            }
        }

    var trackLocation: String? = null
        set(value) {
            if (field != value) {
                field = value
                // The location is the country handed to the holder, where it only affects
                // profit-line visibility, so an ODDS rebind is enough.
                notifyItemRangeChanged(0, itemCount, RunnersListChangeType.ODDS)
            }
        }

    var wagerModifier: BetModifier? = null
        set(value) {
            // handleChangeType maps any BetModifier payload to bindCheckBoxes. Setting the
            // modifier back to null gives a null payload, which RecyclerView turns into a full
            // rebind.
            if (value != field) {
                field = value
                // The modifier itself is sent as the payload
                notifyItemRangeChanged(0, itemCount, value)
            }
        }

    var showTrends: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                listDiffer.setShowTrends(value)
                notifyItemRangeChanged(0, itemCount, RunnersListChangeType.TRENDS)
            }
        }

    var hideOddsTrendsLine: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                // hideOddsTrendsLine reaches the holder as adgeEnabled, so turning it on replaces
                // the trend values with the unavailable message.
                notifyItemRangeChanged(0, itemCount, RunnersListChangeType.TRENDS)
            }
        }

    var showComments: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                listDiffer.setShowComments(value)
                notifyItemRangeChanged(0, itemCount, RunnersListChangeType.COMMENTS)
            }
        }

    var showSilks: Boolean = false
        set(value) {
            if (value != field) {
                field = value
                // Silk or saddle cloth is bound with the basic info, so this rebinds BASIC_INFO.
                notifyItemRangeChanged(0, itemCount, RunnersListChangeType.BASIC_INFO)
            }
        }

    init {
        // Ids come from getItemId. Stable ids must be set before any observer registers, which the
        // init block ensures.
        setHasStableIds(true)
    }

    private fun handleChangeType(holder: RunnerViewHolder, runner: Runner, changeType: Any?) {
        // A payload that matches no branch is ignored.
        when (changeType) {
            is BetModifier? -> {
                holder.bindCheckBoxes(runner, wagerModifier, isWageringEnabled)
            }
            is Int -> {
                holder.bindCheckBoxes(runner, wagerModifier, isWageringEnabled)
            }
            RunnersListChangeType.SELECTED_RUNNERS -> {
                holder.setCheckBoxesState(runner, isWageringEnabled, wagerModifier)
            }
            RunnersListChangeType.SECTION_VIEW -> {
                holder.bindProgramSection(runner, programSection, trackLocation, trackType)
            }
            RunnersListChangeType.BASIC_INFO -> {
                holder.bindBasicInfo(runner, trackType, isWageringEnabled, wagerModifier, showSilks)
            }
            RunnersListChangeType.SPEED_INFO -> {
                holder.bindSpeedInfo(runner)
            }
            RunnersListChangeType.CLASS_INFO -> {
                holder.bindClassInfo(runner)
            }
            RunnersListChangeType.PACE_INFO -> {
                holder.bindPaceInfo(runner)
            }
            RunnersListChangeType.ANGLES_INFO -> {
                holder.bindAnglesInfo(runner)
            }
            RunnersListChangeType.ODDS -> {
                holder.bindOdds(runner, trackLocation, trackType, programSection)
            }
            RunnersListChangeType.MED_EQUIPMENT -> {
                holder.bindEquipmentMedication(runner)
            }
            RunnersListChangeType.JOCKEY_TRAINER -> {
                holder.bindJockeyTrainer(runner)
            }
            RunnersListChangeType.GREYHOUND -> {
                holder.bindGreyhound(runner)
            }
            RunnersListChangeType.TRENDS -> {
                holder.bindTrends(showTrends, hideOddsTrendsLine, runner)
            }
            RunnersListChangeType.COMMENTS -> {
                holder.bindComments(showComments, runner)
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // runnerId must be unique within the list, since it serves as the stable id.
        return getItem(position).runnerId
    }

    fun submitRunners(list: List<Runner>?, sortColumn: RunnerListColumns, sortOrder: SortOrder, onSortChanged: () -> Unit) {
        // The differ gets the current section before it diffs the new list.
        listDiffer.setProgramSection(programSection)
        val oldList = currentList
        submitList(list) {
            // Runs after the list is committed. The sort callback fires only when the list changed
            // and the column or order differs from the last recorded pair. The first call always
            // differs, since both fields start null. E.g. Odds ascending, then Odds descending
            // with a new list, fires once and records the new order.
            if (list != oldList && (sortColumn != this.sortColumn || sortOrder != this.sortOrder)) {
                onSortChanged()
                this.sortColumn = sortColumn
                this.sortOrder = sortOrder
            }
        }
    }

    private var sortColumn: RunnerListColumns? = null
    private var sortOrder: SortOrder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RunnerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = RunnerViewHolderBinding.inflate(layoutInflater, parent, false)
        return RunnerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RunnerViewHolder, position: Int) {
        // An empty payload list sends the row down the full bindAll path.
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: RunnerViewHolder, position: Int, payloads: MutableList<Any>) {
        val runner = getItem(position)
        if (payloads.isEmpty()) {
            holder.bindAll(runner, trackType, trackLocation, programSection, isWageringEnabled, wagerModifier, showTrends, hideOddsTrendsLine, showComments, showSilks)
        } else {
            payloads.forEach { payload ->
                if (payload is List<*>) {
                    payload.forEach { changeType ->
                        handleChangeType(holder, runner, changeType)
                    }
                } else {
                    handleChangeType(holder, runner, payload)
                }
            }
        }
        // Selections are forwarded only while wagering is enabled, with notes for this runner
        // gathered from the whole current list.
        holder.onCheckboxClicked { index, isChecked ->
            if (isWageringEnabled) {
                val notes = currentList.collectRunnerNotes(runner)
                onRunnerSelectionToggled(runner, isChecked, index, notes)
            }
        }
        holder.onDalteriaClicked {
            onRunnerClicked(runner, trackType)
        }
    }
}
