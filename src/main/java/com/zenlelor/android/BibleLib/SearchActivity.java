/*
 * Searches verse text when the search button is pressed. search lowercases the query and splits it
 * into terms, picks the books to scan and walks every chapter of each. It keeps a Citation for
 * each verse that contains all terms as substrings. The result replaces the citations field and
 * feeds a new SearchAdapter together with the terms. The item listener reads that same field, so a
 * tapped position always matches the shown row, and it opens ChapterActivity at that book and
 * chapter.
 */
package com.zenlelor.android.BibleLib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.zenlelor.android.BibleLib.util.HighlightStore;
import com.zenlelor.android.BibleLib.model.Bible;
import com.zenlelor.android.BibleLib.model.Book;
import com.zenlelor.android.BibleLib.model.Citation;
import com.zenlelor.android.BibleLib.model.Verse;
import com.zenlelor.android.BibleLib.view.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the verses that hold every word of the query, case ignored: in the book given by the
 * extra "bookNo", or in the whole Bible without it. Tapping a hit opens its chapter.
 */
public class SearchActivity extends Activity
{
	private EditText queryView;
	private ListView listView;
	private List<Citation> citations = new ArrayList<Citation>();

	private void search(String query)
	{
		List<String> terms = new ArrayList<String>();
		// Splitting "  dios luz" on whitespace gives "", "dios" and "luz"; the empty first piece
		// comes from the leading spaces and is dropped below.
		for (String term : query.toLowerCase().split("\\s+"))
		{
			if (term.length() > 0)
			{
				terms.add(term);
			}
		}

		Bible bible = Bible.getInstance();
		List<Book> books = new ArrayList<Book>();
		// With no terms no book is chosen, so an empty or blank query yields an empty list rather
		// than every verse.
		if (terms.size() > 0)
		{
			if (getIntent().hasExtra("bookNo"))
			{
				books.add(bible.getBook(getIntent().getIntExtra("bookNo", 1)));
			}
			else
			{
				books.addAll(bible.getOldTestamentBooks());
				books.addAll(bible.getNewTestamentBooks());
			}
		}

		citations = new ArrayList<Citation>();
		for (Book book : books)
		{
			for (int chapterNo = 1; chapterNo <= book.getChapterCount(); chapterNo++)
			{
				for (Verse verse : book.getChapter(chapterNo).getVerses())
				{
					String text = verse.getText().toLowerCase();
					boolean found = true;
					for (String term : terms)
					{
						// Matching is by substring, so the term "luz" also matches a verse holding
						// a longer word that starts with it.
						found &= text.contains(term);
					}
					if (found)
					{
						citations.add(new Citation(book.getNumber(), chapterNo, verse.getNumber(), verse.getText()));
					}
				}
			}
		}
		listView.setAdapter(new SearchAdapter(this, citations, terms));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search);
		findViewById(R.id.root).setBackgroundColor(getResources().getColor(HighlightStore.getTheme() == 0 ? R.color.white : R.color.black));

		queryView = (EditText)findViewById(R.id.query);
		listView = (ListView)findViewById(R.id.list);

		findViewById(R.id.search).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				search(queryView.getText().toString());
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Citation citation = citations.get(position);
				Intent i = new Intent(SearchActivity.this, ChapterActivity.class);
				i.putExtra("bookNo", citation.getBookNumber());
				i.putExtra("chNo", citation.getChapter());
				startActivity(i);
			}
		});
	}
}
