/*
 * Stand-in for HTObject of the maker's HuiTwo2D engine (not in the repository nor in any
 * registry): the node of an intrusive singly linked list, as the game's object lists use it.
 */
package HuiTwo2D.Sources;

public class HTObject
{
	public HTObject next = null;

	public static class HTList
	{
		public HTObject pHead = null;
		public HTObject pTail = null;
	}

	/** Frees what the node owns; the list helpers call it from Clear. */
	public void dealloc()
	{
	}

	public static void AddToList(HTObject pObj, HTList pList)
	{
		pObj.next = null;
		if (pList.pTail == null)
			pList.pHead = pObj;
		else
			pList.pTail.next = pObj;
		pList.pTail = pObj;
	}

	/** Unlinks the node; its own next is left as it was, so a walk that holds it can go on. */
	public static void RemoveFromList(HTObject pObj, HTList pList)
	{
		HTObject pPrev = null;
		for (HTObject p = pList.pHead; p != null; pPrev = p, p = p.next)
		{
			if (p == pObj)
			{
				if (pPrev == null)
					pList.pHead = p.next;
				else
					pPrev.next = p.next;
				if (pList.pTail == p)
					pList.pTail = pPrev;
				return;
			}
		}
	}

	public static void Clear(HTList pList)
	{
		HTObject p = pList.pHead;
		pList.pHead = null;
		pList.pTail = null;
		while (p != null)
		{
			HTObject pNext = p.next;
			p.dealloc();
			p = pNext;
		}
	}
}
