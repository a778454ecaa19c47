// Stand-in for a part type of an SDK's dependency graph that places.PlaceItems is made from.
package places

interface PlaceIcon
