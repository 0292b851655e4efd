/*
 * Turns the diagonal runs of paired items between an old and a new list into insert, remove, move
 * and change calls. The constructor records, per position, each item's partner in the other list
 * and a status flag. It pairs run items directly and, when move detection is on, pairs leftover
 * gap items across gaps. dispatchUpdatesTo then walks the runs from last to first through a
 * batching callback, using postponed entries to join the two halves of each move.
 */
package unnamed;

import com.chad.library.adapter.base.diff.BaseQuickAdapterListUpdateCallback;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;

import java.util.ArrayList;
import java.util.Arrays;

public final class DiffResult {
	/**
	 * Runs are taken in increasing position order, and both passes walk them from the end. The
	 * space between one run's end and the next run's start is a gap of removed and added items.
	 */
	public final ArrayList<DiagonalRun> items;

	// Client's callback.
	public final BaseQuickDiffCallback diffCallback;

	// Per-item state: position in the other list (shifted by FLAG_OFFSET) and a flag
	public final int[] oldItemFlags;
	public final int[] newItemFlags;

	public final boolean detectMoves;
	public final int oldSize;
	public final int newSize;

	public DiffResult(BaseQuickDiffCallback callback, ArrayList<DiagonalRun> diagonals, int[] oldFlags, int[] newFlags, boolean moves) {
		items = diagonals;
		oldItemFlags = oldFlags;
		newItemFlags = newFlags;
		Arrays.fill(oldItemFlags, 0);
		Arrays.fill(newItemFlags, 0);
		diffCallback = callback;
		int oldPos = callback.getOldListSize();
		oldSize = oldPos;
		int newPos = callback.getNewListSize();
		newSize = newPos;
		detectMoves = moves;

		DiagonalRun snake = items.isEmpty() ? null : items.get(0);
		// the list must start with an empty run at 0, 0
		if (snake == null || snake.x != 0 || snake.y != 0) {
			DiagonalRun origin = new DiagonalRun();
			origin.x = 0;
			origin.y = 0;
			origin.removal = false;
			origin.size = 0;
			origin.reverse = false;
			items.add(0, origin);
		}

		// oldPos and newPos hold the start of the run visited before (the list sizes at first), so
		// [endX, oldPos) and [endY, newPos) are the gap after run i.
		for (int i = items.size()-1; i >= 0; i--) {
			snake = items.get(i);
			final int endX = snake.x + snake.size;
			final int endY = snake.y + snake.size;
			if (detectMoves) {
				// look for moved items between this run and the one after it
				while (oldPos > endX) {
					// no matching item found in the current snake
					if (oldItemFlags[oldPos - 1] == 0) {
						findMatchingItem(oldPos, newPos, i, false);
					}
					--oldPos;
				}
				while (newPos > endY) {
					if (newItemFlags[newPos - 1] == 0) { // new item
						// By now oldPos equals endX, so the search for an old partner skips this
						// gap and starts in the gap before run i.
						findMatchingItem(oldPos, newPos, i, true);
					}
					--newPos;
				}
			}
			// mark the items of the run as matching or changed
			for (int j = 0; j < snake.size; j++) {
				int oldItemPos = snake.x + j;
				int newItemPos = snake.y + j;
				// Example: old item 3 paired with new item 7 whose contents differ stores 7 << 5 |
				// 2 = 226; 226 & BITMASK gives 2 (changed) and 226 >> 5 gives 7.
				int changeFlag = this.diffCallback.areContentsTheSame(oldItemPos, newItemPos) ? FLAG_MATCHING : FLAG_CHANGED;
				oldItemFlags[oldItemPos] = newItemPos << FLAG_OFFSET | changeFlag;
				newItemFlags[newItemPos] = oldItemPos << FLAG_OFFSET | changeFlag;
			}
			oldPos = snake.x;
			newPos = snake.y;
		}
	}

	/**
	 * Scans the current gap and then each earlier gap for the first partner of one unpaired item.
	 * With removal true the item is new item yIndex - 1, tried against old positions below xIndex;
	 * with false it is old item xIndex - 1, tried against new positions below yIndex. The item
	 * gets FLAG_IGNORE and its partner a moved flag; without a match its flag stays 0.
	 */
	public final void findMatchingItem(final int xIndex, final int yIndex, int cursorPos,
								  final boolean removal) {
		int myItemPos;
		int curItemPos;
		if (removal) {
			curItemPos = yIndex - 1;
			myItemPos = xIndex;
		} else {
			curItemPos = xIndex - 1;
			myItemPos = yIndex;
		}
		for (; cursorPos >= 0; cursorPos--) {
			DiagonalRun snake = items.get(cursorPos);
			final int endX = snake.x + snake.size;
			final int endY = snake.y + snake.size;
			if (removal) {
				for (--myItemPos; myItemPos >= endX; --myItemPos) {
					if (diffCallback.areItemsTheSame(myItemPos, curItemPos)) { // check if matched
						final boolean theSame = diffCallback.areContentsTheSame(myItemPos, curItemPos);
						final int next = theSame ? FLAG_MOVED_NOT_CHANGED : FLAG_MOVED_CHANGED;
						newItemFlags[curItemPos] = (myItemPos << FLAG_OFFSET) | FLAG_IGNORE;
						oldItemFlags[myItemPos] = (curItemPos << FLAG_OFFSET) | next;
						return;
					}
				}
			} else {
				--myItemPos;
				for (; myItemPos >= endY; --myItemPos) {
					if (diffCallback.areItemsTheSame(curItemPos, myItemPos)) { // check if matched
						final boolean theSame = diffCallback.areContentsTheSame(curItemPos, myItemPos);
						final int next = theSame ? FLAG_MOVED_NOT_CHANGED : FLAG_MOVED_CHANGED;
						oldItemFlags[xIndex - 1] = (myItemPos << FLAG_OFFSET) | FLAG_IGNORE;
						newItemFlags[myItemPos] = ((xIndex - 1) << FLAG_OFFSET) | next;
						return;
					}
				}
			}
			// The next gap scan starts just below this run's start, so the run's own paired items
			// are never tried.
			myItemPos = removal ? snake.x : snake.y;
		}
	}

	/**
	 * Working from the end means each dispatched call leaves all earlier positions unchanged, so
	 * only postponed entries need position tracking. In each gap, removals go out before
	 * additions, and additions are reported at endX, where the gap starts in the updated list.
	 */
	public final void dispatchUpdatesTo(final BaseQuickAdapterListUpdateCallback updateCallback) {
		final BatchingListUpdateCallback batchingCallback = new BatchingListUpdateCallback(
				updateCallback);
		// These are add/rm ops that are converted to moves. We track their positions until
		// their respective update operations are processed.
		final ArrayList<PendingUpdate> postponedUpdates = new ArrayList<>();
		int x = oldSize;
		int y = newSize;
		for (int snakeIndex = items.size() - 1; snakeIndex >= 0; snakeIndex--) {
			DiagonalRun snake = items.get(snakeIndex);
			final int snakeAx = snake.x;
			final int snakeAy = snake.y;
			final int endX = snakeAx + snake.size;
			final int endY = snakeAy + snake.size;
			if (endX < x) {
				dispatchRemovals(postponedUpdates, batchingCallback, endX, x - endX);
			}
			if (endY < y) {
				dispatchAdditions(postponedUpdates, batchingCallback, endX, y - endY, endY);
			}
			for (int i = snake.size - 1; i >= 0; i--) {
				if ((oldItemFlags[snakeAx + i] & BITMASK) == FLAG_CHANGED) {
					final int oldItem = snakeAx + i;
					final int newItem = snakeAy + i;
					final Object payload = diffCallback.getChangePayload(oldItem, newItem);
					batchingCallback.onChanged(oldItem, 1, payload);
				}
			}
			x = snakeAx;
			y = snakeAy;
		}
		batchingCallback.dispatchLastEvent();
	}

	/**
	 * Takes out the latest postponed entry with this position and kind, then shifts the currentPos
	 * of entries added after it: up one for a removal, down one for an addition. Returns null when
	 * none matches.
	 */
	public static PendingUpdate removeMatchingItem(int itemPos, ArrayList<PendingUpdate> data, boolean removal) {
		for (int i = data.size() - 1; i >= 0; i--) {
			final PendingUpdate item = data.get(i);
			if (item.position == itemPos && item.removal == removal) {
				data.remove(i);
				for (int j = i; j < data.size(); j++) {
					data.get(j).currentPos += removal ? 1 : -1;
				}
				return item;
			}
		}
		return null;
	}

	private void dispatchRemovals(ArrayList<PendingUpdate> postponedUpdates, BatchingListUpdateCallback updateCallback, int start, int rangeSize) {
		if (!detectMoves) {
			updateCallback.onRemoved(start, rangeSize);
			return;
		}
		for (int i = rangeSize - 1; i >= 0; i--) {
			final int pos = start + i;
			final int status = oldItemFlags[pos] & BITMASK;
			if (status == 0) {
				updateCallback.onRemoved(pos, 1);
				for (PendingUpdate removalRecord : postponedUpdates) {
					removalRecord.currentPos -= 1;
				}
			} else if (status == FLAG_MOVED_CHANGED || status == FLAG_MOVED_NOT_CHANGED) {
				// Partners are searched only toward earlier positions, so the IGNORE half of this
				// move was met earlier in the walk and is already postponed.
				final int newPos = (oldItemFlags[pos] >> FLAG_OFFSET);
				// the item is now somewhere else, dispatch it as a move
				final PendingUpdate pair = removeMatchingItem(newPos, postponedUpdates, false);
				updateCallback.onMoved(pos, pair.currentPos - 1);
				if (status == FLAG_MOVED_CHANGED) {
					final Object payload = diffCallback.getChangePayload(pos, newPos);
					updateCallback.onChanged(pair.currentPos - 1, 1, payload);
				}
			} else if (status == FLAG_IGNORE) {
				postponedUpdates.add(new PendingUpdate(pos, pos, true));
			} else {
				throw new IllegalStateException(
						"unknown flag for pos " + pos + " " + Long.toBinaryString(status));
			}
		}
	}

	private void dispatchAdditions(ArrayList<PendingUpdate> postponedUpdates, BatchingListUpdateCallback updateCallback, int start, int rangeSize, int globalIndex) {
		if (!detectMoves) {
			updateCallback.onInserted(start, rangeSize);
			return;
		}
		for (int i = rangeSize - 1; i >= 0; i--) {
			final int pos = globalIndex + i;
			final int status = newItemFlags[pos] & BITMASK;
			switch (status) {
			case 0: // real addition
				updateCallback.onInserted(start, 1);
				for (PendingUpdate removalRecord : postponedUpdates) {
					removalRecord.currentPos += 1;
				}
				break;
			case FLAG_MOVED_CHANGED:
			case FLAG_MOVED_NOT_CHANGED:
				final int oldPos = newItemFlags[pos] >> FLAG_OFFSET;
				final PendingUpdate pair = removeMatchingItem(oldPos, postponedUpdates, true);
				updateCallback.onMoved(pair.currentPos, start);
				if (status == FLAG_MOVED_CHANGED) {
					// also dispatch a change
					final Object payload = diffCallback.getChangePayload(oldPos, pos);
					updateCallback.onChanged(start, 1, payload);
				}
				break;
			case FLAG_IGNORE:
				// keep it to be matched later
				postponedUpdates.add(new PendingUpdate(pos, start, false));
				break;
			default:
				throw new IllegalStateException(
						"unknown flag for pos " + pos + " " + Long.toBinaryString(status));
			}
		}
	}

	/**
	 * Status flags fill the low five bits, which BITMASK (31) selects, and the partner position
	 * sits above them via FLAG_OFFSET. Low bits of 0 mark an unpaired item, a plain removal or
	 * insertion.
	 */
	private static final int FLAG_CHANGED = 2;
	private static final int FLAG_IGNORE = 1 << 4;

	private static final int FLAG_MOVED_CHANGED = 1 << 2;
	private static final int FLAG_MOVED_NOT_CHANGED = 1 << 3;
	private static final int FLAG_OFFSET = 5;
	private static final int FLAG_MATCHING = 1;
	private static final int FLAG_POSITION_CHANGED = FLAG_MOVED_CHANGED | FLAG_MOVED_NOT_CHANGED;
	private static final int BITMASK = FLAG_MATCHING | FLAG_CHANGED | FLAG_POSITION_CHANGED | FLAG_IGNORE;
}
