/*
 * Keeps Role objects in a doubly linked list (pre/next links, head in start, count in size) and
 * keeps it ordered by each role's bottom Y. add appends at the tail and remove unlinks a node;
 * when a map is attached, both then ask it to re-sort through sortAllSpr. sort() reorders the
 * whole list, while sort(Role, boolean) and swap move one node by one place.
 */
package com.brivavan.engine.map.sprite;

import com.brivavan.engine.map.perspective.PMap;

public class RoleList {
	/**
	 * When set, add and remove end with map.sortAllSpr().
	 */
	private PMap map;

	public RoleList(PMap map) {
		this.map = map;
	}

	/**
	 * Head of the list; every other node is reached through next.
	 */
	public Role start;
	public int size;

	/**
	 * A list with no map: add and remove re-sort nothing.
	 */
	public RoleList(Role role) {
		this.start = role;
		size++;
	}

	/**
	 * Walks next links to the last node; the caller must ensure start is non-null.
	 */
	private Role getTail() {
		Role temp = start;
		if (temp.next != null) {
			while (true) {
				if (temp.next == null) {
					return temp;
				}
				temp = temp.next;
			}
		}
		return temp;
	}

	/**
	 * Into an empty list the role becomes head with no id check. Otherwise a negative id is always
	 * appended, but a non-negative id already in the list returns early with size and order
	 * untouched: with ids 3,5, adding 5 does nothing and adding -1 appends.
	 */
	public void add(Role role) {
		if (this.start == null) {
			this.start = role;
		} else {
			if (role.id < 0 || getRole(role.id) == null) {
				Role tail = getTail();
				tail.next = role;
				role.pre = tail;
			} else {
				return;
			}
		}
		size++;
		if (map != null)
			map.sortAllSpr();
	}

	/**
	 * Linear scan from start; returns the first role whose id matches, or null.
	 */
	public Role getRole(int groupId) {
		Role role = start;
		while (role != null) {
			if (role.id == groupId) {
				return role;
			}
			role = role.next;
		}
		return null;
	}

	/**
	 * The role is hidden and cleared even if it is not in the list. A non-head role lowers size
	 * only if it had a pre or next neighbour.
	 */
	public void remove(Role role) {
		if (role != null) {
			role.setVisible(false);
			role.clear();
			if (start != null) {
				if (start.equals(role)) {
					start = start.next;
					if (start != null) {
						start.pre = null;
					}
					size--;
				} else {
					boolean unlinked = true;
					if (role.pre != null) {
						role.pre.next = role.next;
						unlinked = false;
					}
					if (role.next != null) {
						role.next.pre = role.pre;
						unlinked = false;
					}
					if (!unlinked) {
						size--;
					}
				}
				if (map != null)
					map.sortAllSpr();
			}
		}
	}

	/**
	 * Only breaks links; unlike remove it neither hides nor clears roles nor re-sorts the map.
	 */
	public void removeAll() {
		if (size == 0 || start==null) {
			return;
		}
		Role temp = start;
		while (temp != null) {
			Role next = temp.next;
			temp.pre = null;
			temp.next = null;
			temp = next;
		}
		start.pre = null;
		start.next = null;
		start = null;
		size = 0;
	}

	/**
	 * Selection sort of the list by bottom Y, then relinks the pre pointers.
	 */
	public void sort() {
        // Selection sort: firstP ends the sorted part and first starts the unsorted part; only
        // next links change here. Bottom Y 30,10,20 becomes 10,30,20, then 10,20,30.
        if (start != null) {
        	 Role firstP = null;
        	 Role minlastP = null;
             Role first = this.start;
            while (first.next != null) {
                Role min = first;
                // Strict > keeps the earliest of equal bottom Ys; minlastP tracks the node before
                // min.
                for(Role p = first;p.next != null; p = p.next) {
                    if(min.getBottomY() > p.next.getBottomY()) {
                        min = p.next;
                        minlastP = p;
                    }
                }
                if(first != min) {
                    if(first == this.start) {
                        this.start = min;
                    }else {
                        firstP.next = min;
                    }
                    Role temp = min.next; //min的后一个结点
                    // Adjacent nodes: just exchange them.
                    if(first.next == min) { //first指向的结点就是min结点
                        min.next = first;
                        first.next = temp;
                    }else {
                        // Non-adjacent: min takes first's place and first takes min's old place.
                        min.next = first.next;
                        minlastP.next = first;
                        first.next = temp;
                    }
                }
                firstP = min;
                first = min.next;
            }
            // The passes rewrote only next, so pre links are rebuilt from the new order.
            Role p = this.start;
            while(p != null) {
                if(p.next != null) {
                    p.next.pre = p;
                }
                p = p.next;
            }
        }
	}

	/**
	 * At most one step per call: up moves startRole one place toward the tail if it sits lower
	 * than next; otherwise one place toward the head if it sits higher than pre.
	 */
	public void sort(Role startRole, boolean up) {
		if (up) {
			if (startRole.next != null
					&& startRole.getBottomY() > startRole.next.getBottomY()) {
				swap(startRole, startRole.next);
			}
		} else {
			if (startRole.pre != null
					&& startRole.getBottomY() < startRole.pre.getBottomY()) {
				swap(startRole.pre, startRole);
			}
		}
		
	}

	/**
	 * Requires end == startRole.next. Afterwards end comes first: A,B,C,D with swap(B,C) gives
	 * A,C,B,D, and if startRole was the head, end becomes start.
	 */
	public void swap(Role startRole, Role end) {
		Role r = startRole.pre;
		startRole.next = end.next;
		if (end.next != null) {
			end.next.pre = startRole;
		}
		end.next = startRole;
		startRole.pre = end;
		end.pre = r;
		if (r != null) {
			r.next = end;
		} else {
			start = end;
		}
	}
}
