/*
 * Fragment that shows one level card in the level pager. newInstance keeps the page number in the
 * arguments bundle, onCreate reads it back, and onCreateView picks the card image and label from
 * LevelList's static arrays. Clicking the card starts LevelList.intent with the card's index.
 */
package com.valnetro.pintap;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class Page extends Fragment {

	// instance of the class with the input parameter
	static Page newInstance(int page) {
		// create fragment
		Page pageFragment = new Page();
		// create bundle and put params in it
		Bundle arguments = new Bundle();
		// Kept in the arguments rather than a field, so the number is still there when the
		// framework recreates the fragment.
		arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
		
		pageFragment.setArguments(arguments);
		return pageFragment;
	}

	static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";
	static final String TAG = "myLogs";

	int pageNumber;
	int backColor;
	ImageView cardLevel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// get value of page from parameters
		pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// create view
		View view = inflater.inflate(R.layout.pagelevel, null);
		//card initialization
		ImageView cardLevel = (ImageView) view.findViewById(R.id.cardLevel);
		// pageNumber indexes both LevelList.collectioncards and LevelList.levels, so it must be
		// below the length of each.
		cardLevel.setImageResource(LevelList.collectioncards[pageNumber]);

		TextView textStage = (TextView) view.findViewById(R.id.textStage);
		// A level entry of 1 hides the label; any other value shows it.
		if (LevelList.levels[pageNumber] == 1) {
			textStage.setVisibility(View.GONE);
		} else {
			textStage.setVisibility(View.VISIBLE);
		}
		// Pages count from 0 and levels from 1, so page 0 reads "LEVEL 1".
		int leveltext = pageNumber + 1;
		textStage.setText("LEVEL " + leveltext);
		textStage.setBackgroundColor(backColor);
		//the card is clicked, pass the selected card to the level screen
		View.OnClickListener oclCardLevel = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared static intent gets the index as a string, e.g. "2" for the third
				// card, replacing the extra from any earlier click.
				LevelList.intent.putExtra("selectcard",Integer.toString(pageNumber));
				startActivity(LevelList.intent);
			}
		};
		//assign event click  
		cardLevel.setOnClickListener(oclCardLevel);
		
		return view;
	}

}
